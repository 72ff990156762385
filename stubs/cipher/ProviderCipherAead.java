// Stand-in for Tink's ChaCha20-Poly1305 AEAD on the JCE cipher of a given provider.
package cipher;

import crypto.Aead;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class ProviderCipherAead implements Aead {
    public ProviderCipherAead(byte[] key, byte[] prefix, Provider provider) {
    }

    public static Cipher getCipher() throws GeneralSecurityException {
        // Looks the cipher up among all installed providers; the provider given to the constructor
        // is ignored.
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
