// Stand-in for Firebase measurement's dynamite service: a holds the measurement runtime it serves; the
// event listeners registered with it are kept.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.EventListenerWrapper;

import java.util.ArrayList;

import measurement.MeasurementRuntime;

public final class AppMeasurementDynamiteService {
    public final MeasurementRuntime a;
    public final ArrayList<EventListenerWrapper> eventListeners = new ArrayList<>();

    public AppMeasurementDynamiteService(MeasurementRuntime a) {
        this.a = a;
    }

    public void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException {
        eventListeners.add(listener);
    }
}
