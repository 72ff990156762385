// Stand-in for the SDK's feature toggle.
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureToggle {
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
