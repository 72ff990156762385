// Stand-in for Tink's KMS envelope AEAD key.
package aead;

import keys.Key;

import util.Bytes;

public final class KmsEnvelopeAeadKey extends Key {
    public final KmsEnvelopeAeadParameters parameters;
    public final Bytes outputPrefix;

    public KmsEnvelopeAeadKey(KmsEnvelopeAeadParameters parameters, Bytes outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
