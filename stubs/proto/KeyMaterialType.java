// Stand-in for Tink's KeyMaterialType proto enum.
package proto;

public enum KeyMaterialType {
    SYMMETRIC, ASYMMETRIC_PRIVATE, REMOTE
}
