// Stand-in for Play services' IAccountAccessor proxy: wraps a binder that lives in another process.
package signin;

import android.os.IBinder;

import app.ipc.ServiceProxy;

public final class AccountAccessorProxy extends ServiceProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor", 0);
    }
}
