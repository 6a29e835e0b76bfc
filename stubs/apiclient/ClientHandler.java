// Stand-in for Play services' per-API client handler of GoogleApiManager: told when the client's
// connection fails.
package apiclient;

import connection.ConnectionStatus;

public interface ClientHandler {
    void handleFailure(ConnectionStatus status, Exception error);
}
