// Stand-in for androidx.credentials' GetCredentialException.
package credentials;

/**
 * Unlike androidx, this class is not abstract and carries no type string, only the message.
 */
public class CredentialRetrievalException extends Exception {
    public CredentialRetrievalException(String message) {
        super(message);
    }
}
