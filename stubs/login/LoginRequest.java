// Stand-in for the login SDK's login request.
package login;

import java.util.Set;

public final class LoginRequest {
    public Set<String> permissions;

    public LoginRequest(Set<String> permissions) {
        this.permissions = permissions;
    }
}
