/*
 * Success callback for the geofence add started by GeofenceRegistrationTask. It shows a toast when
 * showToast is set, disconnects the activity's geofence client and dismisses the progress dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import tasks.SuccessListener;

import it.renravio.android.tabellonetreni.R;
import it.renravio.android.tabellonetreni.TrainTableActivity;

public final class GeofenceAddedCallback implements SuccessListener<Void> {
    public final ProgressDialog progressDialog;
    public final GeofenceRegistrationTask registrar;
    public final boolean showToast;

    public GeofenceAddedCallback(GeofenceRegistrationTask registrar, boolean showToast, ProgressDialog dialog) {
        this.registrar = registrar;
        this.showToast = showToast;
        this.progressDialog = dialog;
    }

    @Override
    public final void onSuccess(Void result) {
        // The activity is taken from the registrar, so the toast and the disconnect use the same
        // activity that started the add.
        TrainTableActivity activity = this.registrar.activity;
        if(this.showToast) {
            Toast.makeText(activity, R.string.geofence_added, Toast.LENGTH_SHORT).show();
        }
        activity.geofenceClient.disconnect();
        this.progressDialog.dismiss();
    }
}
