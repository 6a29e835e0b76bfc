// Stand-in for an R8-merged lambda class of Play services: kind 16 is the remote call that removes
// the geofences registered with a PendingIntent.
package lambdas;

import android.app.PendingIntent;

import async.PendingResult;
import l1.c_2;
import l1.j_2;
import location.LocationServiceStandIn;

public final class IndexedLambda implements c_2 {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void m(j_2 client, Object completionSource) {
        switch (kind) {
            case 16:
                ((LocationServiceStandIn) client).removeGeofences((PendingIntent) target);
                ((PendingResult) completionSource).operation.setValue(null);
                return;
        }
    }
}
