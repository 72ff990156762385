// Stand-in for the app's merged callback: the biometric prompt's wrapper around its activity
// supplier, or (kind 14) the Graph user request's callback that completes a token login.
package delegates;

import android.os.Bundle;

import login.LoginRequest;
import login.TokenLoginHandler;

import providers.ActivitySupplier;

public final class TaskDelegate {
    public ActivitySupplier supplier;
    public Bundle bundle;
    public TokenLoginHandler handler;
    public LoginRequest request;

    public TaskDelegate(ActivitySupplier supplier) {
        this.supplier = supplier;
    }

    public TaskDelegate(Bundle bundle, TokenLoginHandler handler, LoginRequest request, int kind) {
        this.bundle = bundle;
        this.handler = handler;
        this.request = request;
    }

    public void onUserId(String userId) {
        bundle.putString("com.facebook.platform.extra.USER_ID", userId);
        handler.completeLogin(request, bundle);
    }
}
