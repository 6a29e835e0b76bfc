// Stand-in for Play services' Api.Client: the connection to one Play services API.
package api;

import java.util.Set;

import signin.AccountAccessor;

public interface ApiClient {
    boolean requiresSignIn();

    /** Binds the API's service, for the signed-in account when there is one. */
    void getRemoteService(AccountAccessor accessor, Set scopes);

    /** The scopes asked for when no sign-in is needed. */
    Set getDefaultScopes();

    void disconnect();

    void disconnect(String reason);
}
