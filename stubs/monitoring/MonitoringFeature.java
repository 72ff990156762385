// Stand-in for the SDK's monitoring feature; starting it is only logged.
package monitoring;

import android.util.Log;

public final class MonitoringFeature {
    public static final MonitoringFeature INSTANCE = new MonitoringFeature();
    public static boolean enabled;

    public void start() {
        Log.i("Features", "Monitoring started");
    }
}
