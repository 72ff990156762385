// Stand-in for Tink's KMS envelope AEAD: data keys made from the template, wrapped by the KMS key.
package aead;

import crypto.Aead;

import kms.RemoteAead;

import proto.KeyTemplate;

/**
 * Only stores both; Tink's encrypts and decrypts.
 */
public final class KmsEnvelopeAead implements Aead {
    public final KeyTemplate dekTemplate;
    public final RemoteAead remote;

    public KmsEnvelopeAead(KeyTemplate dekTemplate, RemoteAead remote) {
        this.dekTemplate = dekTemplate;
        this.remote = remote;
    }
}
