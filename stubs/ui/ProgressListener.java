// Stand-in for the login SDK's progress listener, which shows the login fragment's spinner.
package ui;

public final class ProgressListener {
    public final LoginFragment fragment;

    public ProgressListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
