// Stand-in for the SDK's background task; kind 15 starts diagnostics, which is only logged.
package tasks;

import android.util.Log;

public final class Task implements Runnable {
    public final int kind;

    public Task(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            Log.i("Features", "Diagnostics started");
        }
    }
}
