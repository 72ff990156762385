// Stand-in for the login SDK's runtime.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class SdkRuntime {
    // Tests put in one that runs tasks in line.
    public static Executor executor = ForkJoinPool.commonPool();

    public static Executor getExecutor() {
        return executor;
    }
}
