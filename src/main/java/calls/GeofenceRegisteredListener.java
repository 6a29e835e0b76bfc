package calls;

import app.ui.GeofenceRegistrar;

import tasks.SuccessListener;

/**
 * Runs after the geofences stored before the reboot are added again: like GeofenceAddedCallback for
 * the train table, it disconnects the client, here the boot receiver's. No UI feedback is given.
 */
public final class GeofenceRegisteredListener implements SuccessListener<Void> {
    public final GeofenceRegistrar registrar;

    public GeofenceRegisteredListener(GeofenceRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onSuccess(Void result) {
        this.registrar.activity.geofenceClient.disconnect();
    }
}
