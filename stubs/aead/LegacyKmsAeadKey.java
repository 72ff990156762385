// Stand-in for Tink's legacy KMS AEAD key.
package aead;

import keys.Key;

import serialization.OutputPrefixes;

import util.Bytes;

public final class LegacyKmsAeadKey extends Key {
    public final LegacyKmsAeadParameters parameters;
    public final Integer idRequirement;
    public final Bytes outputPrefix;

    /**
     * Unlike Tink's create, this does not check the id against the variant.
     */
    public LegacyKmsAeadKey(LegacyKmsAeadParameters parameters, Integer idRequirement) {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
        outputPrefix = parameters.variant == LegacyKmsAeadParameters.Variant.TINK ? OutputPrefixes.tinkPrefix(idRequirement) : OutputPrefixes.EMPTY;
    }
}
