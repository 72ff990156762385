// Stand-in for Tink's AES-CTR cipher.
package subtle;

public final class AesCtrCipher {
    /**
     * Keeps neither the key nor the IV size, unlike Tink, which checks both sizes.
     */
    public AesCtrCipher(int ivSize, byte[] key) {
    }
}
