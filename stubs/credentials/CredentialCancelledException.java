// Stand-in for androidx.credentials' GetCredentialCancellationException.
package credentials;

public final class CredentialCancelledException extends CredentialRetrievalException {
    public CredentialCancelledException(String message) {
        super(message);
    }
}
