// Stand-in for Tink's LegacyProtoKey: a key known only by its proto serialization.
package serialization;

import java.security.GeneralSecurityException;

import keys.Key;

import proto.KeyMaterialType;

public final class LegacyProtoKey extends Key {
    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }

    // Secret key material needs an access token, which a legacy proto key does not carry.
    public static void checkAccess(ProtoKeySerialization serialization) throws GeneralSecurityException {
        if (serialization.keyMaterialType != KeyMaterialType.REMOTE) {
            throw new GeneralSecurityException("No access to key material of type " + serialization.keyMaterialType);
        }
    }
}
