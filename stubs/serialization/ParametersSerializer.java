// Stand-in for Tink's parameters serializer.
package serialization;

import crypto.Parameters;

import java.security.GeneralSecurityException;

/**
 * Tink's is a generic abstract class; here a plain interface giving the proto form.
 */
public interface ParametersSerializer {
    ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException;
}
