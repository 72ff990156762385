// Stand-in for Tink's AES-EAX AEAD.
package subtle;

import crypto.Aead;

public final class AesEax implements Aead {
    /**
     * Ignores the key and IV size, unlike Tink's AES-EAX, which checks both.
     */
    public AesEax(byte[] key, byte[] prefix, int ivSize) {
    }
}
