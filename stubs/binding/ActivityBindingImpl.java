// Stand-in for the Flutter engine's activity binding: the activity and its lifecycle reference.
package binding;

import activityaware.ActivityBinding;

import android.app.Activity;

public final class ActivityBindingImpl implements ActivityBinding {
    public final Activity activity;
    public final Object lifecycleReference;

    public ActivityBindingImpl(Activity activity, Object lifecycleReference) {
        this.activity = activity;
        this.lifecycleReference = lifecycleReference;
    }
}
