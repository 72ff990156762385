// Stand-in for the SDK's runner of background tasks, on the SDK's executor.
package features;

import core.SdkRuntime;

public final class BackgroundTasks {
    public static void run(Runnable task) {
        SdkRuntime.getExecutor().execute(task);
    }
}
