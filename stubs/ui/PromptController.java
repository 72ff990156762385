// Stand-in for androidx.biometric's BiometricPrompt: the client's fragment manager.
package ui;

public final class PromptController {
    public FragmentStore fragmentManager;

    public PromptController(FragmentStore fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
