// Stand-in for Tink's parameters parser.
package serialization;

import crypto.Parameters;

import java.security.GeneralSecurityException;

/**
 * Tink's is a generic abstract class; here a plain interface on the proto form.
 */
public interface ParametersParser {
    Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException;
}
