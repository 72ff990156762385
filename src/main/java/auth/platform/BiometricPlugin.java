/*
 * Connects a host engine and activity to biometric authentication. On engine attach the plugin
 * registers itself as the AuthHostApi handler on the binding's messenger. On activity attach it
 * captures the activity, a TaskDelegate wrapping it, the keyguard service and the lifecycle.
 * cancelAuthentication tears down the shared biometricHandler and its prompt, guarded by the
 * authenticating flag. Activity attach must run before any code that reads activity,
 * keyguardManager or promptWrapper, because only the attach callbacks set them.
 */
package auth.platform;

import activityaware.ActivityAwarePlugin;
import activityaware.ActivityBinding;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import binding.ActivityBindingImpl;

import delegates.TaskDelegate;

import engine.EngineBinding;
import engine.EnginePlugin;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.concurrent.atomic.AtomicBoolean;

import prompt.PromptFragment;

import providers.ActivitySupplier;

import ui.FragmentStore;
import ui.HostActivity;
import ui.PromptController;

public class BiometricPlugin implements EnginePlugin, ActivityAwarePlugin, AuthHostApi {

    /**
     * cancelAuthentication touches the handler only while this is true, and it resets the flag to
     * false on every path that does not throw.
     */
    public final AtomicBoolean authenticating = new AtomicBoolean(false);
    public TaskDelegate promptWrapper;
    public Activity activity;
    public Lifecycle lifecycle;
    public AuthenticationHelper biometricHandler;
    public KeyguardManager keyguardManager;

    /**
     * Returns true whenever nothing throws, including when there is nothing to cancel, and false
     * only if an Exception escapes. The prompt and handler are dropped even when the fragment
     * manager or fragment is missing, so a second call has nothing left to cancel.
     */
    public final boolean cancelAuthentication() {
        try {
            if (biometricHandler != null && authenticating.get()) {
                AuthenticationHelper handler = biometricHandler;
                PromptController prompt = handler.prompt;
                if (prompt != null) {
                    FragmentStore fragmentManager = prompt.fragmentManager;
                    if (fragmentManager == null) {
                        Log.e("BiometricPromptCompat",
                                "Unable to start authentication. Client fragment manager was null.");
                    } else {
                        // A fragment under this tag that is not a PromptFragment throws
                        // ClassCastException here, and the catch turns that into a false result.
                        PromptFragment fragment = (PromptFragment) fragmentManager.findByTag("androidx.biometric.BiometricFragment");
                        if (fragment == null) {
                            Log.e("BiometricPromptCompat",
                                    "Unable to cancel authentication. BiometricFragment not found.");
                        } else {
                            fragment.cancel(3);
                        }
                    }
                    handler.prompt = null;
                }
                biometricHandler = null;
            }
            authenticating.set(false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
        AuthHostApiSetup.setUp(binding.messenger, this);
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        // Passes null in place of this plugin to the same setUp call that onAttachedToEngine used.
        AuthHostApiSetup.setUp(binding.messenger, null);
    }

    @Override
    public final void onAttachedToActivity(ActivityBinding binding) {
        // Any other binding or activity type fails these casts with ClassCastException. The
        // lifecycle is read even when the activity is null.
        ActivityBindingImpl bindingImpl = (ActivityBindingImpl) binding;
        HostActivity hostActivity = (HostActivity) bindingImpl.activity;
        if (hostActivity != null) {
            this.activity = hostActivity;
            Context context = hostActivity.getBaseContext();
            promptWrapper = new TaskDelegate(new ActivitySupplier(hostActivity, 1));
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        lifecycle = ((HiddenLifecycleReference) bindingImpl.lifecycleReference).getLifecycle();
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // Only lifecycle and activity are cleared; promptWrapper and keyguardManager keep their
        // old values until a reattach replaces them.
        lifecycle = null;
        activity = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityBinding binding) {
        // Repeats the onAttachedToActivity steps, so a change to one should be made to both.
        ActivityBindingImpl bindingImpl = (ActivityBindingImpl) binding;
        HostActivity hostActivity = (HostActivity) bindingImpl.activity;
        if (hostActivity != null) {
            this.activity = hostActivity;
            Context context = hostActivity.getBaseContext();
            promptWrapper = new TaskDelegate(new ActivitySupplier(hostActivity, 1));
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        lifecycle = ((HiddenLifecycleReference) bindingImpl.lifecycleReference).getLifecycle();
    }

    @Override
    public final void onDetachedFromActivity() {
        lifecycle = null;
        activity = null;
    }
}
