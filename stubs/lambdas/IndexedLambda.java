// Stand-in for a merged lambda class of Play services: kind 16 is the remote call that removes
// the geofences registered with a PendingIntent; kind 17 logs a crash event to Analytics.
package lambdas;

import android.app.PendingIntent;
import android.os.Bundle;

import async.PendingResult;
import core.EventCallback;
import l1.RemoteCall;
import l1.AnyClient;
import location.LocationServiceStandIn;

public final class IndexedLambda implements RemoteCall {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void m(AnyClient client, Object completionSource) {
        switch (kind) {
            case 16:
                ((LocationServiceStandIn) client).removeGeofences((PendingIntent) target);
                ((PendingResult) completionSource).operation.setValue(null);
                return;
        }
    }

    /**
     * Kind 17: logs the crash event data as Analytics' "_ae" event from Crashlytics' origin "clx".
     * Analytics is not rebuilt: like the SDK, the stand-in hands the event to its registered event
     * listener, the target.
     */
    public void logEvent(Bundle params) {
        switch (kind) {
            case 17:
                ((EventCallback) target).onEvent(System.currentTimeMillis(), params, "clx", "_ae");
                return;
        }
    }
}
