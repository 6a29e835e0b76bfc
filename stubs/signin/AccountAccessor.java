// Stand-in for Play services' IAccountAccessor: the binder interface through which a service reaches the signed-in account.
package signin;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
