// Stand-in for androidx.credentials' GetCredentialUnknownException.
package credentials;

public final class UnknownCredentialException extends CredentialRetrievalException {
    public UnknownCredentialException(String message) {
        super(message);
    }
}
