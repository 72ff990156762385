// Stand-in for Tink's parameters serialization: parameters as serialized KeyTemplate bytes.
package format;

import aead.AeadParameters;
import aead.LegacyKmsAeadParameters;

import app.kms.legacy.LegacyKmsAeadProtoSerialization;

import java.security.GeneralSecurityException;

public final class ParametersFormat {
    public static byte[] serialize(AeadParameters parameters) throws GeneralSecurityException {
        // Only legacy KMS AEAD parameters are serialized here; Tink's format serializes any
        // parameters with a registered serializer, so other types throw.
        if (parameters instanceof LegacyKmsAeadParameters) {
            return new LegacyKmsAeadProtoSerialization(0).serializeParameters(parameters).keyTemplate.toByteString();
        }
        throw new GeneralSecurityException("No serializer for " + parameters.getClass().getName());
    }
}
