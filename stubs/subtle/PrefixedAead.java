// Stand-in for Tink's AEADs that put the output prefix before each ciphertext: around another
// Aead, or over key bytes (AES-GCM, or kind 1, the plain-Java ChaCha20-Poly1305 fallback).
package subtle;

import crypto.Aead;

import util.Bytes;

public final class PrefixedAead implements Aead {
    public Aead aead;
    public final byte[] prefix;

    public PrefixedAead(Aead aead, byte[] prefix) {
        this.aead = aead;
        this.prefix = prefix;
    }

    /**
     * Key bytes are ignored and aead stays null, so unlike Tink these constructors build no
     * cipher.
     */
    public PrefixedAead(byte[] key, Bytes prefix) {
        this.prefix = prefix.toByteArray();
    }

    public PrefixedAead(byte[] key, byte[] prefix, int kind) {
        this.prefix = prefix;
    }
}
