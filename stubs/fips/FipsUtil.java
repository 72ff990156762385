// Stand-in for Tink's FIPS switch, off by default.
package fips;

public final class FipsUtil {
    // While on, only FIPS algorithms may be used.
    public static boolean onlyFips;

    // No FIPS module is loaded here, so while onlyFips is on no algorithm is compatible.
    public static boolean isCompatible(int compatibility) {
        return !onlyFips;
    }
}
