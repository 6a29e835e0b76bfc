// Stand-in for Play services' record of a failed connection: how it failed and which client it was.
package apiclient;

import connection.ConnectionStatus;

public final class FailedConnection {
    public final ConnectionStatus status;
    public final int clientId;

    public FailedConnection(ConnectionStatus status, int clientId) {
        this.status = status;
        this.clientId = clientId;
    }
}
