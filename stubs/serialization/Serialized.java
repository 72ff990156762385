// Stand-in for Tink's serialized key.
package serialization;

public final class Serialized {
    private final byte[] payload;

    public Serialized(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
