// Stand-in for the login SDK's listener of a token login result.
package sdk;

import android.os.Bundle;

public interface CompletedListener {
    void onLoginResult(Bundle bundle);
}
