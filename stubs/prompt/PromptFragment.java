// Stand-in for androidx.biometric's BiometricFragment (device UI): it records its cancellation.
package prompt;

public final class PromptFragment {
    // Where the prompt was cancelled from; null while it is not cancelled.
    public Integer cancelledFrom;

    public void cancel(int from) {
        cancelledFrom = from;
    }
}
