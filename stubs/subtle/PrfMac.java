// Stand-in for Tink's MAC made from a PRF, cut to the tag size.
package subtle;

public final class PrfMac {
    /**
     * Ignores both arguments, unlike Tink's, which rejects tags shorter than ten bytes.
     */
    public PrfMac(HmacPrf prf, int tagSize) {
    }
}
