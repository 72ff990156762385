// Stand-in for Tink's FIPS compatibility of an algorithm.
package serialization;

public enum FipsCompatibility {
    ALGORITHM_NOT_FIPS, ALGORITHM_REQUIRES_BORINGCRYPTO
}
