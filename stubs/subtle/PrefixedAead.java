// Stand-in for Tink's AEADs that put the key's output prefix before each ciphertext: around
// another Aead, or over key bytes (AES-GCM, or the plain-Java ChaCha20-Poly1305 fallback).
package subtle;

import crypto.Aead;

import util.Bytes;

public final class PrefixedAead implements Aead {
    public final Aead aead;
    public final byte[] key;
    public final byte[] prefix;

    public PrefixedAead(Aead aead, byte[] prefix) {
        this(aead, null, prefix);
    }

    public PrefixedAead(byte[] key, Bytes prefix) {
        this(null, key, prefix.toByteArray());
    }

    // kind picks the fallback's merged role; 1, ChaCha20-Poly1305, is the only one used.
    public PrefixedAead(byte[] key, byte[] prefix, int kind) {
        this(null, key, prefix);
    }

    private PrefixedAead(Aead aead, byte[] key, byte[] prefix) {
        this.aead = aead;
        this.key = key;
        this.prefix = prefix;
    }
}
