// Stand-in for Tink's Aead primitive type.
package crypto;

public interface Aead {
}
