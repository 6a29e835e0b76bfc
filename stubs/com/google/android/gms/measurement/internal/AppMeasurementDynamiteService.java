// Stand-in for Firebase measurement's dynamite service: a holds the measurement runtime it serves; the
// event listeners registered with it are kept.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.ArrayList;

import measurement.MeasurementRuntime;

public final class AppMeasurementDynamiteService {
    public final MeasurementRuntime a;
    public final ArrayList<d1_2> eventListeners = new ArrayList<>();

    public AppMeasurementDynamiteService(MeasurementRuntime a) {
        this.a = a;
    }

    public void registerOnMeasurementEventListener(d1_2 listener) throws RemoteException {
        eventListeners.add(listener);
    }
}
