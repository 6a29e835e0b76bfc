// Stand-in for Play services' update listener: dismisses the "updating" dialog once the Play services
// package has been (re)installed.
package apiclient;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UpdateDialogDismisser extends BroadcastReceiver {
    public final AlertDialog dialog;
    /** Where the receiver is registered (connection.AvailabilityHelper.registerUpdateListener). */
    public Context context;

    // runner is the runnable that showed the dialog (TaskRunner type 10); dismissing needs only the dialog.
    public UpdateDialogDismisser(Runnable runner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            dialog.dismiss();
            context.unregisterReceiver(this);
        }
    }
}
