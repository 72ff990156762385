/*
 * Serves as a single callback object whose target and argument are cast to different types by each
 * method. onFailure turns a one-tap failure into a credential exception and posts it on a sign-in
 * controller's executor. onLoginResult checks the returned bundle against the requested
 * permissions and then completes the login, looks up the user id, or passes control to the next
 * handler. onFileReady, decrypt and initAnalytics each read their own target/argument pair. The
 * constructor's target and argument must match the method that will be called, because a mismatch
 * fails the cast.
 */
package auth.platform;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;

import analytics.AnalyticsStarter;

import app.kms.legacy.LegacyKmsAeadProtoSerialization;

import api.ApiFailure;

import beginsignin.BeginSignInController;
import beginsignin.BeginSignInTask;

import cache.FileSource;
import cache.PendingFile;

import cancellation.CancellationCheck;

import core.SdkRuntime;
import core.UserSettings;

import credentials.CredentialCancelledException;
import credentials.CredentialInterruptedException;
import credentials.CredentialRetrievalException;
import credentials.NoCredentialsException;
import credentials.UnknownCredentialException;

import crypto.KeyParser;
import crypto.ParseContext;

import delegates.TaskDelegate;

import files.FileCallback;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import login.LoginRequest;
import login.TokenLoginHandler;

import sdk.CompletedListener;
import sdk.FetchedSettings;
import sdk.GraphRequests;
import sdk.ServiceClient;

import serialization.Serialized;

import shield.CrashShield;

import signinintent.SignInIntentController;
import signinintent.SignInIntentTask;

import status.StatusCodes;

import support.BackgroundTask;

import tasks.FailureListener;

import ui.ProgressListener;

public final class LoginResultHandler implements CompletedListener, FailureListener, FileCallback {

    /**
     * The expected types depend on the method called: for example, onFileReady needs a PendingFile
     * and a FileSource, and decrypt needs a KeyParser and a ParseContext.
     */
    public final Object target;
    public final Object argument;
    /**
     * Only onFailure reads this: 4 selects the begin-sign-in path and any other value selects the
     * sign-in-intent path.
     */
    public final int kind; // Mode of work

    public LoginResultHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onFailure(Exception exception) {
        String str;
        CredentialRetrievalException failure;
        switch (kind) {
            default: {
                SignInIntentController controller = (SignInIntentController) this.target;
                CancellationSignal cancellationSignal = (CancellationSignal) this.argument;
                // Example: an ApiFailure whose status code is in interruptedCodes gives
                // "GET_INTERRUPTED", which maps to CredentialInterruptedException. Any other
                // exception, including a non-ApiFailure, gives "GET_NO_CREDENTIALS", which maps to
                // NoCredentialsException.
                if (exception instanceof ApiFailure && StatusCodes.interruptedCodes.contains(((ApiFailure) exception).status.code)) {
                    str = "GET_INTERRUPTED";
                } else {
                    str = "GET_NO_CREDENTIALS";
                }
                String message = "During get sign-in intent, failure response from one tap: " + exception.getMessage();
                // Cases are chosen by the string's hashCode and confirmed with equals, and any
                // mismatch falls back to UnknownCredentialException.
                switch (str.hashCode()) {
                    case -1567968963:
                        if (str.equals("GET_CANCELED_TAG")) {
                            failure = new CredentialCancelledException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    case -154594663:
                        if (str.equals("GET_INTERRUPTED")) {
                            failure = new CredentialInterruptedException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    case 1996705159:
                        if (str.equals("GET_NO_CREDENTIALS")) {
                            failure = new NoCredentialsException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    default:
                        failure = new UnknownCredentialException(message);
                        break;
                }
                // A cancelled signal drops the failure silently, and nothing is posted to the
                // controller.
                if (CancellationCheck.isCancelled(cancellationSignal)) {
                    return;
                }
                // The failure is delivered on the controller's executor rather than on the thread
                // that reported it.
                controller.getExecutor().execute(new SignInIntentTask(controller, failure, 0));
                return;
            }
            case 4: {
                BeginSignInController controller = (BeginSignInController) this.target;
                CancellationSignal cancellationSignal = (CancellationSignal) this.argument;
                // Uses the same mapping as the default branch, only with a begin-sign-in message,
                // so edits belong in both.
                if (exception instanceof ApiFailure && StatusCodes.interruptedCodes.contains(((ApiFailure) exception).status.code)) {
                    str = "GET_INTERRUPTED";
                } else {
                    str = "GET_NO_CREDENTIALS";
                }
                String message = "During begin sign in, failure response from one tap: " + exception.getMessage();
                switch (str.hashCode()) {
                    case -1567968963:
                        if (str.equals("GET_CANCELED_TAG")) {
                            failure = new CredentialCancelledException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    case -154594663:
                        if (str.equals("GET_INTERRUPTED")) {
                            failure = new CredentialInterruptedException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    case 1996705159:
                        if (str.equals("GET_NO_CREDENTIALS")) {
                            failure = new NoCredentialsException(message);
                            break;
                        }
                        failure = new UnknownCredentialException(message);
                        break;
                    default:
                        failure = new UnknownCredentialException(message);
                        break;
                }
                if (CancellationCheck.isCancelled(cancellationSignal)) {
                    return;
                }
                controller.getExecutor().execute(new BeginSignInTask(controller, failure, 0));
                return;
            }
        }
    }

    @Override
    public void onLoginResult(Bundle bundle) {
        TokenLoginHandler loginHandler = (TokenLoginHandler) this.target;
        LoginRequest request = (LoginRequest) this.argument;
        // The token client's listener is cleared and the client dropped before any outcome is
        // handled.
        ServiceClient tokenClient = loginHandler.tokenClient; if (tokenClient != null) { tokenClient.listener = null; } loginHandler.tokenClient = null;
        // The spinner is hidden whatever the outcome.
        ProgressListener progressListener = loginHandler.getLoginClient().progressListener; if (progressListener != null) { View progressBar = progressListener.fragment.progressBar; progressBar.setVisibility(View.GONE); }
        if (bundle != null) {
            // A missing list counts as empty, so any requested permission is then treated as not
            // granted.
            List recentlyGrantedPermissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS");
            if (recentlyGrantedPermissions == null) { recentlyGrantedPermissions = Collections.EMPTY_LIST; }
            Set originalPermissions = request.permissions;
            if (originalPermissions == null) { originalPermissions = Collections.EMPTY_SET; }
            String idToken = bundle.getString("com.facebook.platform.extra.ID_TOKEN");
            // An openid request without an ID token goes straight to the next handler, before any
            // permission check.
            if (originalPermissions.contains("openid") && (idToken == null || idToken.length() == 0)) {
                loginHandler.getLoginClient().moveToNextHandler(); return;
            }
            // Example: requested {email} and granted [email, public_profile] makes containsAll
            // true, so the login completes here or after a user lookup.
            if (recentlyGrantedPermissions.containsAll(originalPermissions)) {
                String userId = bundle.getString("com.facebook.platform.extra.USER_ID");
                if (userId == null || userId.length() == 0) {
                    // Without a user id, look it up with the access token before completing
                    ProgressListener lookupProgressListener = loginHandler.getLoginClient().progressListener; if (lookupProgressListener != null) { View progressBar = lookupProgressListener.fragment.progressBar; progressBar.setVisibility(View.VISIBLE); }
                    // The spinner is shown again because the user-info request answers
                    // asynchronously. Its TaskDelegate carries the bundle, handler and request to
                    // finish the login afterwards.
                    String accessToken = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN");
                    if (accessToken != null) {
                        GraphRequests.requestUserInfo(new TaskDelegate(bundle, loginHandler, request, 14), accessToken); return;
                    }
                    // With neither a user id nor an access token, the code reports "Required value
                    // was null." and returns without moving to the next handler.
                    LegacyKmsAeadProtoSerialization.throwIllegalState("Required value was null."); return;
                }
                // A non-empty user id lets the bundle complete the login directly.
                loginHandler.completeLogin(request, bundle); return;
            }
            // Example: requested {email, user_friends} and granted [email] gives the difference
            // {user_friends}, which is logged as new_permissions "user_friends".
            HashSet grantedSetDifference = new HashSet();
            for (String originalPermission : (Set<String>) originalPermissions) {
                if (!recentlyGrantedPermissions.contains(originalPermission)) { grantedSetDifference.add(originalPermission); }
            }
            if (!grantedSetDifference.isEmpty()) { loginHandler.addLoggingExtra("new_permissions", TextUtils.join(",", grantedSetDifference)); }
            // When moveToNextHandler runs, the request holds only the permissions that were not
            // granted.
            request.permissions = grantedSetDifference;
        }
        // Reached when the bundle is null or some requested permission is missing.
        loginHandler.getLoginClient().moveToNextHandler();
    }

    @Override
    public void onFileReady(File file) {
        PendingFile pendingFile = (PendingFile) this.target;
        FileSource source = (FileSource) this.argument;
        // Source and file are stored before onReady runs, so the callback can read them. With a
        // null onReady the values are only stored.
        pendingFile.source = source; pendingFile.file = file; Runnable runnable = pendingFile.onReady; if (runnable != null) { runnable.run(); }
    }

    public Object decrypt(Serialized serialized) throws GeneralSecurityException {
        KeyParser parser = (KeyParser) this.target;
        ParseContext context = (ParseContext) this.argument;
        // Hands the payload and the context's access value to the parser. Any
        // GeneralSecurityException from parse reaches the caller.
        return parser.parse(serialized.getPayload(), context.getAccess());
    }

    /**
     * Starts the background analytics task at most once per process, and only when the fetched
     * settings and the user's auto-logging setting both allow it. CrashShield.handleThrowable
     * receives any Throwable, tagged with the owner whose code raised it.
     */
    public void initAnalytics() {
        FetchedSettings settings = (FetchedSettings) this.target;
        String appId = (String) this.argument;
        Set disabled = CrashShield.crashingObjects;
        // If the AnalyticsStarter class is in crashingObjects, the whole method does nothing.
        if (!disabled.contains(AnalyticsStarter.class)) {
            try {
                boolean enabled;
                // Null settings count as disabled.
                if (settings == null) {
                    enabled = false;
                } else {
                    enabled = settings.enabled;
                }
                // Stays false if UserSettings is disabled in CrashShield or its initialize throws,
                // which keeps analytics off.
                boolean autoLoggingEnabled = false;
                if (!disabled.contains(UserSettings.class)) {
                    try {
                        UserSettings.INSTANCE.initialize();
                        autoLoggingEnabled = UserSettings.autoLogging.getValue();
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(throwable, UserSettings.class);
                    }
                }
                if (!enabled || !autoLoggingEnabled) {
                    return;
                }
                AnalyticsStarter worker = AnalyticsStarter.INSTANCE;
                // This check is against the AnalyticsStarter instance, separate from the
                // class-level check above.
                if (CrashShield.crashingObjects.contains(worker)) {
                    return;
                }
                try {
                    // started is set before execute, so later calls return here. It stays true
                    // even if execute throws, and that throwable goes to CrashShield tagged with
                    // the instance.
                    if (AnalyticsStarter.started) {
                        return;
                    } else {
                        AnalyticsStarter.started = true;
                    }
                    SdkRuntime.getExecutor().execute(new BackgroundTask(appId, 1));
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, worker);
                }
            } catch (Throwable throwable) {
                // Failures outside the inner blocks are tagged with the AnalyticsStarter class
                // rather than the instance.
                CrashShield.handleThrowable(throwable, AnalyticsStarter.class);
            }
        }
    }
}
