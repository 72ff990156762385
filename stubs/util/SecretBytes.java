// Stand-in for Tink's holder of secret key bytes.
package util;

public final class SecretBytes {
    public final Bytes bytes;

    /**
     * Takes no SecretKeyAccess token, which Tink requires to copy key bytes in.
     */
    public SecretBytes(byte[] key) {
        bytes = new Bytes(key);
    }
}
