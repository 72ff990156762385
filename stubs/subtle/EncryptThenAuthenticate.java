// Stand-in for Tink's encrypt-then-MAC AEAD.
package subtle;

import crypto.Aead;

public final class EncryptThenAuthenticate implements Aead {
    public final AesCtrCipher cipher;
    public final PrfMac mac;
    public final int tagSize;
    public final byte[] prefix;

    public EncryptThenAuthenticate(AesCtrCipher cipher, PrfMac mac, int tagSize, byte[] prefix) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
        this.prefix = prefix;
    }
}
