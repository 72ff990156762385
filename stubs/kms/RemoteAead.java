// Stand-in for a KMS's AEAD: the key stays on the service, named by its URI.
package kms;

import crypto.Aead;

public final class RemoteAead implements Aead {
    public final String keyUri;

    public RemoteAead(String keyUri) {
        this.keyUri = keyUri;
    }
}
