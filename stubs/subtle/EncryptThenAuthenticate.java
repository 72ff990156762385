// Stand-in for Tink's encrypt-then-MAC AEAD.
package subtle;

import crypto.Aead;

public final class EncryptThenAuthenticate implements Aead {
    /**
     * Keeps none of its arguments, unlike Tink's, which uses them to encrypt and tag.
     */
    public EncryptThenAuthenticate(AesCtrCipher cipher, PrfMac mac, int tagSize, byte[] prefix) {
    }
}
