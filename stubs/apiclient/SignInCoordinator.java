// Stand-in for Play services' SignInCoordinator: the sign-in made for a client's connection, and the
// scopes it asked for.
package apiclient;

import java.util.Set;

import api.ApiClient;

public final class SignInCoordinator {
    public ServiceConnectionHandler callback;
    public ApiClient signInClient;
    public Set requestedScopes;
}
