// Stand-in for the biometric prompt's supplier of its host activity.
package providers;

import ui.HostActivity;

public final class ActivitySupplier {
    public final HostActivity activity;

    public ActivitySupplier(HostActivity activity, int kind) {
        this.activity = activity;
    }
}
