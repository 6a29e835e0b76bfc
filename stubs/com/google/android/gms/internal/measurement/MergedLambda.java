// Stand-in for a merged lambda class of Play services: kind 23 is the remote call that
// adds a GeofencingRequest's geofences with their PendingIntent.
package com.google.android.gms.internal.measurement;

import android.app.PendingIntent;

import async.PendingResult;
import geofence.GeofenceRequest;
import l1.RemoteCall;
import l1.AnyClient;
import location.LocationServiceStandIn;

public final class MergedLambda implements RemoteCall {
    public final Object first;
    public final int kind;
    public final Object second;

    public MergedLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void m(AnyClient client, Object completionSource) {
        switch (kind) {
            case 23:
                ((LocationServiceStandIn) client).addGeofences((GeofenceRequest) first, (PendingIntent) second);
                ((PendingResult) completionSource).operation.setValue(null);
                return;
        }
    }
}
