// Stand-in for androidx.credentials' task that hands a begin-sign-in failure to the callback.
package beginsignin;

import credentials.CredentialRetrievalException;

import signinintent.SignInIntentTask;

public final class BeginSignInTask extends SignInIntentTask {
    public BeginSignInTask(BeginSignInController controller, CredentialRetrievalException failure, int kind) {
        super(controller, failure, kind);
    }
}
