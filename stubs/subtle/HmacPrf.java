// Stand-in for Tink's HMAC PRF: the JCE Mac, initialised with the key.
package subtle;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacPrf {
    public HmacPrf(String algorithm, SecretKeySpec key) throws GeneralSecurityException {
        // Only checks that the JCE accepts the algorithm and key; no Mac is kept, so nothing is
        // ever computed.
        Mac.getInstance(algorithm).init(key);
    }
}
