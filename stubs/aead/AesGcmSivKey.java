// Stand-in for Tink's AES-GCM-SIV key.
package aead;

import keys.Key;

import util.Bytes;
import util.SecretBytes;

public final class AesGcmSivKey extends Key {
    public final SecretBytes keyBytes;
    public final Bytes outputPrefix;

    /**
     * Takes no parameters, unlike Tink's.
     */
    public AesGcmSivKey(SecretBytes keyBytes, Bytes outputPrefix) {
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
    }
}
