// Stand-in for Tink's key base.
package keys;

public abstract class Key {
}
