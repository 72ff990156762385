// Stand-in for Tink's key serializer.
package serialization;

import java.security.GeneralSecurityException;

import keys.Key;

public interface KeySerializer {
    ProtoKeySerialization serializeKey(Key key) throws GeneralSecurityException;
}
