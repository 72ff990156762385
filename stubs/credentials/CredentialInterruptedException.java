// Stand-in for androidx.credentials' GetCredentialInterruptedException.
package credentials;

public final class CredentialInterruptedException extends CredentialRetrievalException {
    public CredentialInterruptedException(String message) {
        super(message);
    }
}
