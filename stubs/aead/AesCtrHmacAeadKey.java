// Stand-in for Tink's AES-CTR-HMAC AEAD key.
package aead;

import keys.Key;

import util.Bytes;
import util.SecretBytes;

public final class AesCtrHmacAeadKey extends Key {
    public final AesCtrHmacAeadParameters parameters;
    public final SecretBytes aesKeyBytes;
    public final SecretBytes hmacKeyBytes;
    public final Bytes outputPrefix;

    /**
     * No key size checks, unlike Tink's builder.
     */
    public AesCtrHmacAeadKey(AesCtrHmacAeadParameters parameters, SecretBytes aesKeyBytes, SecretBytes hmacKeyBytes, Bytes outputPrefix) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKeyBytes;
        this.hmacKeyBytes = hmacKeyBytes;
        this.outputPrefix = outputPrefix;
    }
}
