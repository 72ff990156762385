// Stand-in for the Graph API's user request (a sign-in service): the user is looked up by access
// token in a table the host fills.
package sdk;

import delegates.TaskDelegate;

import java.util.HashMap;
import java.util.Map;

public final class GraphRequests {
    // User ids by access token.
    public static final Map<String, String> users = new HashMap<>();

    public static void requestUserInfo(TaskDelegate callback, String accessToken) {
        callback.onUserId(users.get(accessToken));
    }
}
