// Stand-in for the login SDK's settings fetched from its server.
package sdk;

public final class FetchedSettings {
    public final boolean enabled;

    public FetchedSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
