// Stand-in for the SDK's reporting feature; enabling it is only logged.
package reporting;

import android.util.Log;

public final class ReportingFeature {
    public static final ReportingFeature INSTANCE = new ReportingFeature();
    public static boolean enabled;

    public void enable() {
        Log.i("Features", "Reporting enabled");
    }
}
