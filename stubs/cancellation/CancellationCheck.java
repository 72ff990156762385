// Stand-in for androidx.credentials' check of a request's cancellation signal.
package cancellation;

import android.os.CancellationSignal;

public final class CancellationCheck {
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
