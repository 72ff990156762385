// Stand-in for the login SDK's login fragment.
package ui;

import android.view.View;

public final class LoginFragment {
    public final View progressBar;

    public LoginFragment(View progressBar) {
        this.progressBar = progressBar;
    }
}
