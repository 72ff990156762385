// Stand-in for the login SDK's login client. The next login method is a sign-in service, so
// moving on to it is only recorded.
package login;

import android.os.Bundle;

import ui.ProgressListener;

public final class LoginClient {
    public ProgressListener progressListener;
    public Bundle result;
    public boolean movedToNextHandler;

    public void moveToNextHandler() {
        movedToNextHandler = true;
    }
}
