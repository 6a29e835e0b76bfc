/*
 * Connection-failure listener that ignores every failure: onConnectionFailed does nothing with the
 * status it gets.
 */
package app.ui;

import connection.ConnectionFailedListener;
import connection.ConnectionStatus;

public final class EmptyResultCallback implements ConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionStatus result) {
    }
}
