// Stand-in for androidx.credentials' NoCredentialException.
package credentials;

public final class NoCredentialsException extends CredentialRetrievalException {
    public NoCredentialsException(String message) {
        super(message);
    }
}
