// Stand-in for Tink's AES-EAX AEAD.
package subtle;

import crypto.Aead;

import serialization.FipsCompatibility;

public final class AesEax implements Aead {
    public static final FipsCompatibility FIPS = FipsCompatibility.ALGORITHM_NOT_FIPS;

    public AesEax(byte[] key, byte[] prefix, int ivSize) {
    }
}
