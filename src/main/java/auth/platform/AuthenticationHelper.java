/*
 * Pairs one authentication with its PromptController; the field stays public and mutable so a
 * cancel can clear it.
 */
package auth.platform;

import ui.PromptController;

/**
 * Runs one biometric prompt; the plugin drops the prompt and the helper once it is cancelled.
 */
public final class AuthenticationHelper {
    public PromptController prompt;

    public AuthenticationHelper(PromptController prompt) {
        this.prompt = prompt;
    }
}
