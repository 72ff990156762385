// Stand-in for the Flutter host's activity, which owns the Lifecycle the engine hands to plugins.
package ui;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public class HostActivity extends Activity {
    public final HostLifecycle lifecycle = new HostLifecycle();

    // androidx's LifecycleRegistry ships only as an AAR: this keeps the observers and the state.
    public static final class HostLifecycle extends Lifecycle {
        public final List<LifecycleObserver> observers = new ArrayList<>();
        public State state = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
