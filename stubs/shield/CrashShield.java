// Stand-in for the SDK's crash shield: an owner whose code threw is skipped from then on.
package shield;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashShield {
    public static final Set<Object> crashingObjects = ConcurrentHashMap.newKeySet();

    public static void handleThrowable(Throwable throwable, Object owner) {
        crashingObjects.add(owner);
    }
}
