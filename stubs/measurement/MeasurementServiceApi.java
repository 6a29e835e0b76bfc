// Stand-in for Firebase measurement's service interface (IMeasurementService): the calls the client
// makes on a bound service.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementServiceApi {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;

    void setDefaultEventParameters(Bundle params, ServiceRecord record) throws RemoteException;
}
