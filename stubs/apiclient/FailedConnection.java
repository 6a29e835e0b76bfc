// Stand-in for Play services' record of a failed connection: how it failed and which client it was.
package apiclient;

import connection.ConnectionStatus;

public final class FailedConnection {
    public ConnectionStatus status;
    public int clientId;
}
