// Stand-in for Tink's legacy KMS AEAD parameters.
package aead;

public final class LegacyKmsAeadParameters extends AeadParameters {
    public final String keyUri;
    public final Variant variant;

    public LegacyKmsAeadParameters(String keyUri, Variant variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    public enum Variant {
        TINK, NO_PREFIX
    }
}
