// Stand-in for Tink's AES-EAX key.
package aead;

import keys.Key;

import util.Bytes;
import util.SecretBytes;

public final class AesEaxKey extends Key {
    public final AesEaxParameters parameters;
    public final SecretBytes keyBytes;
    public final Bytes outputPrefix;

    /**
     * Tink derives this prefix from variant and id.
     */
    public AesEaxKey(AesEaxParameters parameters, SecretBytes keyBytes, Bytes outputPrefix) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
    }
}
