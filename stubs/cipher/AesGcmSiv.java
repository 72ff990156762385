// Stand-in for Tink's AES-GCM-SIV AEAD.
package cipher;

import crypto.Aead;

import javax.crypto.Cipher;

public final class AesGcmSiv implements Aead {
    // The empty associated data.
    public static final byte[] CONSTANT = {};
    public final byte[] key;
    public final byte[] prefix;
    public final CipherFactory ciphers;

    public AesGcmSiv(byte[] key, byte[] prefix, CipherFactory ciphers) {
        this.key = key;
        this.prefix = prefix;
        this.ciphers = ciphers;
    }

    public static boolean supports(Cipher cipher) {
        return cipher != null;
    }
}
