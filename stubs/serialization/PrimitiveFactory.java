// Stand-in for Tink's primitive constructor.
package serialization;

import java.security.GeneralSecurityException;

import keys.Key;

public interface PrimitiveFactory {
    Object createPrimitive(Key key) throws GeneralSecurityException;
}
