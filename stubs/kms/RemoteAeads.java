// Stand-in for a key management service (a server): it serves the keys of its own URI scheme.
package kms;

import crypto.KeyUris;

import java.security.GeneralSecurityException;

public final class RemoteAeads {
    public static final String SCHEME = "local-kms://";

    public static RemoteAead forKeyUri(String keyUri) throws GeneralSecurityException {
        KeyUris.validate(keyUri);
        return new RemoteAead(keyUri);
    }
}
