// Stand-in for androidx.biometric's BiometricFragment (device UI): it records its cancellation.
package prompt;

public final class PromptFragment {
    // Null until cancelled.
    public Integer cancelledFrom;

    public void cancel(int from) {
        cancelledFrom = from;
    }
}
