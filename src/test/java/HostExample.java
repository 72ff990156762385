/*
 * Runs three separate flows under Robolectric and prints what each one gives. First, the biometric
 * plugin is attached to a fake engine and activity, gets one cancel message and is detached. Next,
 * a token login result goes through LoginResultHandler, and a sign-in failure is mapped to a
 * callback error. Last, legacy KMS AEAD parameters go to a key template and back, and are then
 * built into a primitive. The flows share no state except the static GraphRequests.users map.
 */
import android.os.Bundle;
import android.os.OutcomeReceiver;

import aead.LegacyKmsAeadKey;
import aead.LegacyKmsAeadParameters;

import api.ApiFailure;

import app.kms.legacy.LegacyKmsAeadProtoSerialization;

import auth.platform.AuthHostApiSetup;
import auth.platform.BiometricPlugin;
import auth.platform.LoginResultHandler;

import beginsignin.BeginSignInController;

import binding.ActivityBindingImpl;

import credentials.CredentialRetrievalException;

import engine.EngineBinding;
import engine.Messenger;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import login.LoginClient;
import login.LoginRequest;
import login.TokenLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.GraphRequests;

import serialization.ProtoParametersSerialization;

import subtle.PrefixedAead;

import ui.HostActivity;

/**
 * The start: it plays the Flutter engine for the plugin and the bundled libraries for the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Robolectric builds and creates a real HostActivity, whose lifecycle then backs the
        // activity binding.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        EngineBinding engine = new EngineBinding(new Messenger());
        BiometricPlugin plugin = new BiometricPlugin();
        // Attaching to the engine registers the cancel handler on the messenger; the send below is
        // only answered by the plugin while that registration lasts.
        plugin.onAttachedToEngine(engine);
        plugin.onAttachedToActivity(new ActivityBindingImpl(activity, new HiddenLifecycleReference(activity.lifecycle)));
        // The message body is null because the cancel call takes no arguments; only the reply
        // matters.
        System.out.println("Cancel reply: " + engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
        // Detaching runs in the reverse order of attaching: first the activity, then the engine,
        // which removes the channel handler.
        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(engine);

        // The result below carries an access token but no USER_ID, so the user id is looked up
        // from this token-to-user map; without the entry the login would find no user.
        GraphRequests.users.put("token-1", "user-1");
        Bundle result = new Bundle();
        result.putString("com.facebook.platform.extra.ACCESS_TOKEN", "token-1");
        // The granted list equals the requested set {email}; a missing requested permission would
        // move the login to the next handler instead of completing it.
        result.putStringArrayList("com.facebook.platform.extra.PERMISSIONS", new ArrayList<>(List.of("email")));
        LoginClient client = new LoginClient();
        new LoginResultHandler(0, new TokenLoginHandler(client, null), new LoginRequest(Set.of("email"))).onLoginResult(result);
        System.out.println("Login completed for user: " + client.result.getString("com.facebook.platform.extra.USER_ID"));
        // With Runnable::run the callback runs at once on this thread, so the error prints before
        // the next step; the null third argument means there is no cancellation signal that could
        // suppress it.
        new LoginResultHandler(4, new BeginSignInController(Runnable::run, new OutcomeReceiver<Object, CredentialRetrievalException>() {
            @Override
            public void onResult(Object response) {
            }

            @Override
            public void onError(CredentialRetrievalException error) {
                System.out.println("Sign-in failure: " + error);
            }
        }), null).onFailure(new ApiFailure(7, "network error"));

        // The constructor's int selects what the instance does; 0 serves parameter serialization
        // here, and 25 below builds a legacy KMS primitive.
        var serialization = new LegacyKmsAeadProtoSerialization(0);
        // For Variant.TINK the template gets the KmsAeadKey type URL and the TINK output prefix
        // type.
        var template = serialization.serializeParameters(new LegacyKmsAeadParameters("local-kms://key-1", LegacyKmsAeadParameters.Variant.TINK)).keyTemplate;
        System.out.println("Template: " + template.getTypeUrl() + ", " + template.getOutputPrefixType());
        // Parsing the same template gives back the URI and variant that went in.
        var parsed = (LegacyKmsAeadParameters) serialization.parseParameters(ProtoParametersSerialization.create(template));
        System.out.println("Parsed: " + parsed.keyUri + ", " + parsed.variant);
        // Id 42 with the TINK variant gives the key a TINK prefix for 42, and the primitive keeps
        // that prefix in front of the inner AEAD it wraps.
        var aead = (PrefixedAead) new LegacyKmsAeadProtoSerialization(25).createPrimitive(new LegacyKmsAeadKey(parsed, 42));
        System.out.println("Primitive: prefix " + Arrays.toString(aead.prefix) + " on " + aead.aead.getClass().getSimpleName());
    }
}
