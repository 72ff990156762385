// Stand-in for Tink's source of AES-GCM-SIV ciphers.
package cipher;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherFactory {
    public CipherFactory(int kind) {
    }

    /**
     * Builds a new Cipher on each call, where Tink keeps one per thread.
     */
    public static Cipher newCipher() {
        try {
            return Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
