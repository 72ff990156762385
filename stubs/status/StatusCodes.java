// Stand-in for Play services' common status codes.
package status;

import java.util.Set;

public final class StatusCodes {
    // NETWORK_ERROR (7) and INTERRUPTED (14): the call was cut off and may be retried.
    public static final Set<Integer> interruptedCodes = Set.of(7, 14);
}
