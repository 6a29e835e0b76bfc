// Stand-in for Play services' BaseGmsClient: a client of a bound Play services service, whose
// proxy w() gives.
package l1;

import android.os.IInterface;

public class BaseGmsClient implements AnyClient {
    public IInterface service;

    public IInterface w() {
        return service;
    }
}
