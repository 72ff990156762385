// Stand-in for Tink's key manager: it makes a primitive from a serialized key value.
package serialization;

import java.security.GeneralSecurityException;

public interface KeyManager {
    Object getPrimitive(byte[] value) throws GeneralSecurityException;
}
