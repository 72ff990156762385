/*
 * Checks LoginResultHandler, whose constructor (kind, target, extra) wraps very different
 * collaborators, each with its own method. Sign-in controllers take failures, a TokenLoginHandler
 * takes login bundles, a PendingFile takes downloads, a KeyParser takes decrypt calls, and
 * FetchedSettings drives the analytics start. The tests rely on static state: GraphRequests.users,
 * UserSettings.autoLogging, SdkRuntime.executor, AnalyticsStarter.started and
 * CrashShield.crashingObjects.
 */
package auth.platform;

import static org.junit.Assert.*;

import analytics.AnalyticsStarter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.view.View;

import api.ApiFailure;

import beginsignin.BeginSignInController;

import cache.FileSource;
import cache.PendingFile;

import core.SdkRuntime;
import core.UserSettings;

import credentials.CredentialInterruptedException;
import credentials.CredentialRetrievalException;
import credentials.NoCredentialsException;

import crypto.KeyParser;
import crypto.ParseContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import login.LoginClient;
import login.LoginRequest;
import login.TokenLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.FetchedSettings;
import sdk.GraphRequests;
import sdk.ServiceClient;

import serialization.Serialized;

import shield.CrashShield;

import signinintent.SignInIntentController;

import ui.LoginFragment;
import ui.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class LoginResultHandlerTest {
    private static final String EXTRA = "com.facebook.platform.extra.";

    @Test
    public void signInFailuresMapTheStatusCodeAndSkipCancelledRequests() {
        List<CredentialRetrievalException> errors = new ArrayList<>();
        // Records every error in order; results are ignored because only failures are sent.
        var callback = new OutcomeReceiver<Object, CredentialRetrievalException>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(CredentialRetrievalException error) {
                errors.add(error);
            }
        };
        // Runnable::run makes the callbacks run at once, so errors is filled before the
        // assertions.
        var intent = new SignInIntentController(Runnable::run, callback);
        var begin = new BeginSignInController(Runnable::run, callback);
        // A signal cancelled in advance, used to show that a cancelled request reports nothing.
        CancellationSignal cancelled = new CancellationSignal();
        cancelled.cancel();
        // Four failures yield three errors, because the one with the cancelled signal is skipped
        // while a live signal passes. Code 7 maps to CredentialInterruptedException, code 8 to
        // NoCredentialsException, and each message names the controller's step.
        new LoginResultHandler(0, intent, null).onFailure(new ApiFailure(7, "cut"));
        new LoginResultHandler(4, begin, new CancellationSignal()).onFailure(new ApiFailure(14, "cut"));
        new LoginResultHandler(4, begin, null).onFailure(new ApiFailure(8, "internal"));
        new LoginResultHandler(0, intent, cancelled).onFailure(new ApiFailure(7, "cut"));
        assertEquals(3, errors.size());
        assertTrue(errors.get(0) instanceof CredentialInterruptedException);
        assertEquals("During get sign-in intent, failure response from one tap: cut", errors.get(0).getMessage());
        assertEquals("During begin sign in, failure response from one tap: cut", errors.get(1).getMessage());
        assertTrue(errors.get(2) instanceof NoCredentialsException);
    }

    /**
     * USER_ID and ACCESS_TOKEN may be null, which selects the lookup path or the error path.
     */
    private static Bundle result(String userId, String accessToken, String... granted) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA + "USER_ID", userId);
        bundle.putString(EXTRA + "ACCESS_TOKEN", accessToken);
        bundle.putStringArrayList(EXTRA + "PERMISSIONS", new ArrayList<>(List.of(granted)));
        return bundle;
    }

    // Delivers the result through the token client, as the login SDK does.
    private static TokenLoginHandler deliver(LoginRequest request, Bundle result) {
        LoginClient client = new LoginClient();
        // Gives the client a fragment with a progress bar, so the tests can see whether the user
        // lookup left it showing.
        client.progressListener = new ProgressListener(new LoginFragment(new View(RuntimeEnvironment.getApplication())));
        ServiceClient tokenClient = new ServiceClient(null);
        TokenLoginHandler handler = new TokenLoginHandler(client, tokenClient);
        tokenClient.listener = new LoginResultHandler(0, handler, request);
        tokenClient.listener.onLoginResult(result);
        // The handler must clear the client's listener once the result is delivered.
        assertNull(tokenClient.listener);
        return handler;
    }

    @Test
    public void tokenLoginCompletesOnlyWithEveryPermissionAndAUser() {
        // With a user id and a superset of the permissions the login completes with that id, and
        // the progress bar is GONE.
        LoginClient client = deliver(new LoginRequest(Set.of("email")), result("42", null, "email", "extra")).loginClient;
        assertEquals("42", client.result.getString(EXTRA + "USER_ID"));
        assertEquals(View.GONE, client.progressListener.fragment.progressBar.getVisibility());
        // With no user id but a token, the id comes from this map ("token" to "7"), and the bar
        // stays VISIBLE.
        GraphRequests.users.put("token", "7");
        client = deliver(new LoginRequest(null), result(null, "token")).loginClient;
        assertEquals("7", client.result.getString(EXTRA + "USER_ID"));
        assertEquals(View.VISIBLE, client.progressListener.fragment.progressBar.getVisibility());
        // With neither a user id nor a token the delivery throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> deliver(new LoginRequest(null), result(null, null)));

        // public_profile is granted but email is not: the missing set {email} is logged as
        // new_permissions, replaces the request's permissions, and the login moves to the next
        // handler.
        LoginRequest request = new LoginRequest(Set.of("email", "public_profile"));
        TokenLoginHandler partial = deliver(request, result("42", null, "public_profile"));
        assertEquals("email", partial.loggingExtras.get("new_permissions"));
        assertEquals(Set.of("email"), request.permissions);
        assertTrue(partial.loginClient.movedToNextHandler);
        // A request for openid moves on even when openid is granted.
        assertTrue(deliver(new LoginRequest(Set.of("openid")), result("42", null, "openid")).loginClient.movedToNextHandler);
        // A null result bundle also moves on rather than failing.
        assertTrue(deliver(new LoginRequest(null), null).loginClient.movedToNextHandler);
    }

    @Test
    public void fileAndKeyParseAreHandedOn() throws Exception {
        PendingFile pending = new PendingFile();
        File file = new File("download");
        // The assertion inside onReady proves the file is set before the callback runs.
        pending.onReady = () -> assertSame(file, pending.file);
        new LoginResultHandler(0, pending, new FileSource()).onFileReady(file);
        assertNotNull(pending.source);
        KeyParser parser = (payload, access) -> new String(payload) + access;
        // decrypt passes the payload bytes and the context's ":a" to the parser: "key" + ":a"
        // gives "key:a".
        assertEquals("key:a", new LoginResultHandler(0, parser, new ParseContext(":a")).decrypt(new Serialized("key".getBytes())));
    }

    private static void initAnalytics(boolean enabled) {
        // Kind 0 with the fetched settings and the app id "app".
        new LoginResultHandler(0, new FetchedSettings(enabled), "app").initAnalytics();
    }

    @Test
    public void analyticsStartsOnceWhenBothSettingsAllowAndNotAfterAFault() {
        SdkRuntime.executor = Runnable::run;
        // Analytics starts only when both the fetched setting and auto logging allow it, and only
        // once: the second call with both on adds no log entry.
        initAnalytics(false);
        UserSettings.autoLogging.value = false;
        initAnalytics(true);
        assertFalse(AnalyticsStarter.started);
        UserSettings.autoLogging.value = true;
        initAnalytics(true);
        initAnalytics(true);
        assertEquals("Analytics started for app", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());

        AnalyticsStarter.started = false;
        // With a throwing executor the starter lands in the crash set, and from then on it no
        // longer starts even after started is reset.
        SdkRuntime.executor = task -> {
            throw new IllegalStateException();
        };
        initAnalytics(true);
        assertTrue(CrashShield.crashingObjects.contains(AnalyticsStarter.INSTANCE));
        AnalyticsStarter.started = false;
        initAnalytics(true);
        assertFalse(AnalyticsStarter.started);
    }
}
