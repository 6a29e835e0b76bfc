// Stand-in for Play services' per-client connection callback of GoogleApiManager: the client, the
// account its sign-in gave, and whether its service connection is up.
package apiclient;

import java.util.Set;

import api.ApiClient;
import connection.ConnectionStatus;
import signin.AccountAccessor;

public final class ServiceConnectionHandler {
    public ApiManager manager;
    public Object apiKey;
    public ApiClient client;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public Set scopes;

    // A failed sign-in fails the client's connection.
    public void reportFailure(ConnectionStatus status) {
        ClientHandler handler = manager.clients.get(apiKey);
        if (handler != null) {
            handler.handleFailure(status, null);
        }
    }
}
