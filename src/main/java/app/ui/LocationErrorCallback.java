/*
 * Handles a failed connection to the location service. If the status carries a resolution, it
 * posts an alert notification whose content intent is that resolution; otherwise it shows the
 * error code in a short toast. The progress dialog is dismissed on both branches.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseIntArray;
import android.widget.Toast;

import connection.ConnectionFailedListener;
import connection.ConnectionStatus;
import notify.NotificationBuilder;

import it.renravio.android.tabellonetreni.R;
import it.renravio.android.tabellonetreni.TrainTableActivity;

public final class LocationErrorCallback implements ConnectionFailedListener {
    public final TrainTableActivity activity;
    public final ProgressDialog progressDialog;

    public LocationErrorCallback(TrainTableActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus result) {
        SparseIntArray pagetitles = TrainTableActivity.PAGE_TITLES;
        Context context = this.activity;
        if(result.hasResolution()) {
            NotificationBuilder builder = new NotificationBuilder(context);
            // The title and text come from string resources, passed through limitLength.
            builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.loc_service_error));
            builder.contentText = NotificationBuilder.limitLength(context.getString(R.string.loc_service_error_resovle));
            // Tapping the notification sends the resolution PendingIntent from the failed status.
            builder.contentIntent = result.resolution;
            builder.addFlag(16);
            // The icon is set directly on the built notification object, as a platform alert
            // drawable.
            builder.notification.icon = android.R.drawable.ic_dialog_alert;
            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            // The fixed id -1 means a later failure with a resolution replaces this notification
            // instead of adding a second one.
            manager.notify(-1, notification);
        } else {
            int errorCode = result.errorCode;
            // For example, errorCode 7 gives "Error connecting to location service 7".
            String errMsg = "Error connecting to location service " + errorCode;
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }
        // Dismissed after either branch, so the dialog never stays open after a failure.
        this.progressDialog.dismiss();
    }
}
