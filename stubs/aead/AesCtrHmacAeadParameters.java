// Stand-in for Tink's AES-CTR-HMAC AEAD parameters.
package aead;

public final class AesCtrHmacAeadParameters extends AeadParameters {
    public final int ivSize;
    // A JCE hash name such as SHA256.
    public final String hashType;
    public final int tagSize;

    /**
     * No size checks, unlike Tink's builder.
     */
    public AesCtrHmacAeadParameters(int ivSize, String hashType, int tagSize) {
        this.ivSize = ivSize;
        this.hashType = hashType;
        this.tagSize = tagSize;
    }
}
