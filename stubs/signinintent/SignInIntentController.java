// Stand-in for androidx.credentials' Play services sign-in-intent controller: it holds the
// executor and the callback its caller gave.
package signinintent;

import android.os.OutcomeReceiver;

import credentials.CredentialRetrievalException;

import java.util.concurrent.Executor;

public class SignInIntentController {
    public final Executor executor;
    public final OutcomeReceiver<Object, CredentialRetrievalException> callback;

    public SignInIntentController(Executor executor, OutcomeReceiver<Object, CredentialRetrievalException> callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public Executor getExecutor() {
        return executor;
    }
}
