/*
 * Checks BiometricPlugin's cancel path and activity tracking by setting its package-visible fields
 * directly. prompting installs a helper around a PromptController and marks authentication as
 * running. Each test then drives the cancel channel or cancelAuthentication and inspects the
 * helper, the prompt and the flag. The activity tests check that the activity and lifecycle follow
 * the binding.
 */
package auth.platform;

import static org.junit.Assert.*;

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
    private final BiometricPlugin plugin = new BiometricPlugin();

    /**
     * A null store stands for a prompt with no fragment manager.
     */
    private void prompting(FragmentStore fragments) {
        plugin.biometricHandler = new AuthenticationHelper(new PromptController(fragments));
        plugin.authenticating.set(true);
    }

    @Test
    public void cancelMessageCancelsTheRunningPromptOnceUntilDetached() {
        EngineBinding engine = new EngineBinding(new Messenger());
        FragmentStore fragments = new FragmentStore();
        PromptFragment fragment = new PromptFragment();
        // The prompt fragment must be stored under this tag for the cancel to reach it.
        fragments.byTag.put("androidx.biometric.BiometricFragment", fragment);
        prompting(fragments);
        AuthenticationHelper helper = plugin.biometricHandler;
        plugin.onAttachedToEngine(engine);
        // The first cancel replies true, cancels the fragment with reason 3, and clears the
        // helper's prompt, the plugin's handler and the authenticating flag.
        assertEquals(true, engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
        assertEquals(3, (int) fragment.cancelledFrom);
        assertNull(helper.prompt);
        assertNull(plugin.biometricHandler);
        assertFalse(plugin.authenticating.get());
        // A second cancel still replies true, but with no helper left it reaches no fragment.
        fragment.cancelledFrom = null;
        assertEquals(true, engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
        assertNull(fragment.cancelledFrom);
        plugin.onDetachedFromEngine(engine);
        // Once the plugin is detached from the engine the channel has no handler, so the send
        // returns null.
        assertNull(engine.messenger.send(AuthHostApiSetup.CANCEL_CHANNEL, null));
    }

    @Test
    public void missingFragmentManagerOrFragmentIsLoggedAndThePromptDropped() {
        // A null store and an empty store both give true and drop the helper; only the second case
        // logs the missing fragment, which is why the check reads log entry 1.
        prompting(null);
        assertTrue(plugin.cancelAuthentication());
        prompting(new FragmentStore());
        assertTrue(plugin.cancelAuthentication());
        assertNull(plugin.biometricHandler);
        assertEquals("Unable to cancel authentication. BiometricFragment not found.", ShadowLog.getLogsForTag("BiometricPromptCompat").get(1).msg);
    }

    @Test
    public void activityAttachKeepsTheOldActivityWhenNoneIsGiven() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        plugin.onAttachedToActivity(new ActivityBindingImpl(activity, new HiddenLifecycleReference(activity.lifecycle)));
        assertSame(activity, plugin.promptWrapper.supplier.activity);
        assertNotNull(plugin.keyguardManager);
        assertSame(activity.lifecycle, plugin.lifecycle);
        var lifecycle = new HostActivity.HostLifecycle();
        // A binding with a null activity keeps the old activity but replaces the lifecycle.
        plugin.onReattachedToActivityForConfigChanges(new ActivityBindingImpl(null, new HiddenLifecycleReference(lifecycle)));
        assertSame(activity, plugin.activity);
        assertSame(lifecycle, plugin.lifecycle);
        // A config-change detach clears the activity and lifecycle, yet the prompt wrapper keeps
        // its activity.
        plugin.onDetachedFromActivityForConfigChanges();
        assertNull(plugin.activity);
        assertNull(plugin.lifecycle);
        assertSame(activity, plugin.promptWrapper.supplier.activity);
    }
}
