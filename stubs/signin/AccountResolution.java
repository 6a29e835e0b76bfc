// Stand-in for Play services' ResolveAccountResponse: whether the account was resolved and the binder
// of its account accessor.
package signin;

import android.os.IBinder;

import connection.ConnectionStatus;

public final class AccountResolution {
    public ConnectionStatus status;
    public IBinder accessorBinder;
}
