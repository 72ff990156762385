// Stand-in for the login SDK's background task; kind 1 starts analytics (an analytics service,
// so starting is only logged).
package support;

import android.util.Log;

public final class BackgroundTask implements Runnable {
    public final String appId;
    public final int kind;

    public BackgroundTask(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Log.i("Analytics", "Analytics started for " + appId);
        }
    }
}
