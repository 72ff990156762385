package auth.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import binding.ActivityBindingImpl;

import engine.EngineBinding;
import engine.Messenger;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prompt.PromptFragment;

import ui.FragmentStore;
import ui.HostActivity;
import ui.PromptController;

@RunWith(RobolectricTestRunner.class)
public class BiometricPluginTest {
    private static final String TAG = "androidx.biometric.BiometricFragment";

    private static FragmentStore running(BiometricPlugin plugin, PromptController prompt) {
        plugin.biometricHandler = new AuthenticationHelper(prompt);
        plugin.authenticating.set(true);
        return prompt.fragmentManager;
    }

    @Test
    public void cancelMessageReachesThePluginUntilDetached() {
        BiometricPlugin plugin = new BiometricPlugin();
        EngineBinding engine = new EngineBinding(new Messenger());
        PromptFragment fragment = new PromptFragment();
        running(plugin, new PromptController(new FragmentStore())).byTag.put(TAG, fragment);
        AuthenticationHelper helper = plugin.biometricHandler;

        plugin.onAttachedToEngine(engine);
        assertEquals(true, engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
        assertEquals(Integer.valueOf(3), fragment.cancelledFrom);
        assertNull(plugin.biometricHandler);
        assertNull(helper.prompt);
        assertTrue(!plugin.authenticating.get());

        // A second cancel finds nothing in progress and cancels nothing.
        fragment.cancelledFrom = null;
        assertEquals(true, engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
        assertNull(fragment.cancelledFrom);

        plugin.onDetachedFromEngine(engine);
        assertNull(engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
    }

    @Test
    public void missingFragmentManagerOrFragmentIsLoggedAndStillDropsThePrompt() {
        BiometricPlugin plugin = new BiometricPlugin();
        running(plugin, new PromptController(null));
        assertTrue(plugin.cancelAuthentication());
        assertNull(plugin.biometricHandler);
        running(plugin, new PromptController(new FragmentStore()));
        assertTrue(plugin.cancelAuthentication());
        assertNull(plugin.biometricHandler);
        assertEquals("Unable to start authentication. Client fragment manager was null.", ShadowLog.getLogsForTag("BiometricPromptCompat").get(0).msg);
        assertEquals("Unable to cancel authentication. BiometricFragment not found.", ShadowLog.getLogsForTag("BiometricPromptCompat").get(1).msg);
    }

    @Test
    public void activityAttachReattachAndDetach() {
        BiometricPlugin plugin = new BiometricPlugin();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        plugin.onAttachedToActivity(new ActivityBindingImpl(activity, new HiddenLifecycleReference(activity.lifecycle)));
        assertSame(activity, plugin.activity);
        assertSame(activity, plugin.promptWrapper.supplier.activity);
        assertNotNull(plugin.keyguardManager);
        assertSame(activity.lifecycle, plugin.lifecycle);

        plugin.onDetachedFromActivityForConfigChanges();
        assertNull(plugin.activity);
        assertNull(plugin.lifecycle);
        assertNotNull(plugin.promptWrapper);

        // Without an activity only the lifecycle is replaced.
        HostActivity.HostLifecycle lifecycle = new HostActivity.HostLifecycle();
        plugin.onReattachedToActivityForConfigChanges(new ActivityBindingImpl(null, new HiddenLifecycleReference(lifecycle)));
        assertNull(plugin.activity);
        assertSame(activity, plugin.promptWrapper.supplier.activity);
        assertSame(lifecycle, plugin.lifecycle);

        plugin.onReattachedToActivityForConfigChanges(new ActivityBindingImpl(activity, new HiddenLifecycleReference(activity.lifecycle)));
        assertSame(activity, plugin.activity);
        plugin.onDetachedFromActivity();
        assertNull(plugin.activity);
        assertNull(plugin.lifecycle);
    }
}
