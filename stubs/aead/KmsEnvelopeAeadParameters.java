// Stand-in for Tink's KMS envelope AEAD parameters.
package aead;

public final class KmsEnvelopeAeadParameters extends AeadParameters {
    public final String keyUri;
    public final AeadParameters dekParameters;

    public KmsEnvelopeAeadParameters(String keyUri, AeadParameters dekParameters) {
        this.keyUri = keyUri;
        this.dekParameters = dekParameters;
    }
}
