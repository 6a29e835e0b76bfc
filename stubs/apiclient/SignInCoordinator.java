// Stand-in for Play services' SignInCoordinator: the sign-in made for a client's connection, and the
// scopes it asked for.
package apiclient;

import java.util.Set;

import api.ApiClient;

public final class SignInCoordinator {
    public final ServiceConnectionHandler callback;
    public final ApiClient signInClient;
    public final Set requestedScopes;

    public SignInCoordinator(ServiceConnectionHandler callback, ApiClient signInClient, Set requestedScopes) {
        this.callback = callback;
        this.signInClient = signInClient;
        this.requestedScopes = requestedScopes;
    }
}
