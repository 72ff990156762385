// Stand-in for the login SDK's token login method.
package login;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import sdk.ServiceClient;

public final class TokenLoginHandler {
    public ServiceClient tokenClient;
    public final LoginClient loginClient;
    public final Map<String, String> loggingExtras = new HashMap<>();

    public TokenLoginHandler(LoginClient loginClient, ServiceClient tokenClient) {
        this.loginClient = loginClient;
        this.tokenClient = tokenClient;
    }

    public LoginClient getLoginClient() {
        return loginClient;
    }

    /**
     * Only stores the result on the login client, where the SDK also turns it into a login result
     * and ends the login.
     */
    public void completeLogin(LoginRequest request, Bundle result) {
        loginClient.result = result;
    }

    public void addLoggingExtra(String key, String value) {
        loggingExtras.put(key, value);
    }
}
