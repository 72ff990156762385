// Stand-in for Tink's AES-EAX parameters; AES-GCM keys use them too.
package aead;

public final class AesEaxParameters extends AeadParameters {
    public final int ivSize;
    public final int tagSize;

    /**
     * Lacks Tink's key size and variant.
     */
    public AesEaxParameters(int ivSize, int tagSize) {
        this.ivSize = ivSize;
        this.tagSize = tagSize;
    }
}
