// Stand-in for Tink's MAC made from a PRF, cut to the tag size.
package subtle;

public final class PrfMac {
    public final HmacPrf prf;
    public final int tagSize;

    public PrfMac(HmacPrf prf, int tagSize) {
        this.prf = prf;
        this.tagSize = tagSize;
    }
}
