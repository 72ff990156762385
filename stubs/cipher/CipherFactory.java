// Stand-in for Tink's source of AES-GCM-SIV ciphers.
package cipher;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherFactory {
    // kind picks the factory's merged role; 8, AES-GCM-SIV, is the only one used.
    public CipherFactory(int kind) {
    }

    // A fresh cipher from an installed provider, or null where none has AES-GCM-SIV.
    public static Cipher newCipher() {
        try {
            return Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
