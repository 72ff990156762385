// Stand-in for androidx.credentials' task that hands a sign-in failure to the controller's callback.
package signinintent;

import credentials.CredentialRetrievalException;

public class SignInIntentTask implements Runnable {
    public final SignInIntentController controller;
    public final CredentialRetrievalException failure;

    public SignInIntentTask(SignInIntentController controller, CredentialRetrievalException failure, int kind) {
        this.controller = controller;
        this.failure = failure;
    }

    @Override
    public void run() {
        controller.callback.onError(failure);
    }
}
