// Stand-in for Tink's AES-GCM-SIV AEAD.
package cipher;

import crypto.Aead;

import javax.crypto.Cipher;

public final class AesGcmSiv implements Aead {
    /**
     * Ignores the key, where Tink rejects a key that is not 16 or 32 bytes long.
     */
    public AesGcmSiv(byte[] key, byte[] prefix, CipherFactory ciphers) {
    }

    public static boolean supports(Cipher cipher) {
        return cipher != null;
    }
}
