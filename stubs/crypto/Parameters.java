// Stand-in for Tink's key parameters base.
package crypto;

public abstract class Parameters {
}
