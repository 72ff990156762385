// Stand-in for Tink's conversion of a KMS AEAD variant to and from its output prefix type.
package aead;

import aead.LegacyKmsAeadParameters.Variant;

import java.security.GeneralSecurityException;

import proto.OutputPrefixType;

public final class OutputPrefixConversion {
    public static OutputPrefixType toProto(Variant variant) {
        return variant == Variant.TINK ? OutputPrefixType.TINK : OutputPrefixType.RAW;
    }

    public static Variant fromProto(OutputPrefixType type) throws GeneralSecurityException {
        if (type == OutputPrefixType.TINK) {
            return Variant.TINK;
        }
        if (type == OutputPrefixType.RAW) {
            return Variant.NO_PREFIX;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
    }
}
