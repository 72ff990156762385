// Stand-in for androidx.credentials' Play services begin-sign-in controller.
package beginsignin;

import android.os.OutcomeReceiver;

import credentials.CredentialRetrievalException;

import java.util.concurrent.Executor;

import signinintent.SignInIntentController;

public final class BeginSignInController extends SignInIntentController {
    public BeginSignInController(Executor executor, OutcomeReceiver<Object, CredentialRetrievalException> callback) {
        super(executor, callback);
    }
}
