// Stand-in for Tink's key parser.
package crypto;

import java.security.GeneralSecurityException;

public interface KeyParser {
    Object parse(byte[] payload, Object access) throws GeneralSecurityException;
}
