// Stand-in for Tink's AES-CTR cipher.
package subtle;

import serialization.FipsCompatibility;

public final class AesCtrCipher {
    public static final FipsCompatibility FIPS = FipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;

    public AesCtrCipher(int ivSize, byte[] key) {
    }
}
