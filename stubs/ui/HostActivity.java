// Stand-in for the Flutter host's activity, which owns the Lifecycle the engine hands to plugins.
package ui;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public class HostActivity extends Activity {
    public final HostLifecycle lifecycle = new HostLifecycle();

    // androidx's LifecycleRegistry ships only as an AAR; no plugin here observes the lifecycle.
    public static final class HostLifecycle extends Lifecycle {
        /**
         * Observers are dropped and the state stays INITIALIZED, unlike androidx's registry, which
         * tracks state and calls observers.
         */
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return State.INITIALIZED;
        }
    }
}
