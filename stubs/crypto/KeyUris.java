// Stand-in for Tink's KMS key URI check: only URIs the local KMS stand-in serves pass.
package crypto;

import java.security.GeneralSecurityException;

import kms.RemoteAeads;

public final class KeyUris {
    public static void validate(String uri) throws GeneralSecurityException {
        if (!uri.startsWith(RemoteAeads.SCHEME)) {
            throw new GeneralSecurityException("Unsupported key URI: " + uri);
        }
    }
}
