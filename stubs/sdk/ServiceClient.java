// Stand-in for the login SDK's token service client, which delivers the result to its listener.
package sdk;

public final class ServiceClient {
    public CompletedListener listener;

    public ServiceClient(CompletedListener listener) {
        this.listener = listener;
    }
}
