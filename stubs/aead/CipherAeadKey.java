// Stand-in for Tink's ChaCha20-Poly1305 key.
package aead;

import keys.Key;

import util.Bytes;
import util.SecretBytes;

public final class CipherAeadKey extends Key {
    public final SecretBytes keyBytes;
    public final Bytes outputPrefix;

    /**
     * Tink derives this prefix from variant and id.
     */
    public CipherAeadKey(SecretBytes keyBytes, Bytes outputPrefix) {
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
    }
}
