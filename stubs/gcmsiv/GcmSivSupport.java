// Stand-in for Tink's AES-GCM-SIV support class.
package gcmsiv;

import serialization.FipsCompatibility;

public final class GcmSivSupport {
    public static final FipsCompatibility FIPS = FipsCompatibility.ALGORITHM_NOT_FIPS;
}
