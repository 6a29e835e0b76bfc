// Stand-in for Play services' GoogleApiAvailability: what the user can do about a Play services error,
// and the dialogs that say so.
package connection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import apiclient.LifecycleHost;
import apiclient.UpdateDialogDismisser;
import signin.ErrorMessages;

public final class AvailabilityHelper {
    // Missing (1) or outdated (2): the store page of Play services; disabled (3): its app settings.
    // Other errors have nothing for the user to start.
    public Intent getErrorResolutionIntent(int errorCode, Context context, String trackingSource) {
        switch (errorCode) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.google.android.gms", null));
            default:
                return null;
        }
    }

    // The error dialog's button starts the resolution through the host, with request code 2.
    public void showErrorDialogFragment(Activity activity, LifecycleHost host, int errorCode, DialogInterface.OnCancelListener cancelListener) {
        Intent intent = getErrorResolutionIntent(errorCode, activity, "d");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(ErrorMessages.getMessage(activity, errorCode));
        if (intent != null) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> host.startActivityForResult(intent, 2));
        }
        showDialog(activity, builder.create(), "GooglePlayServicesErrorDialog", cancelListener);
    }

    // The library keeps the dialog in a fragment under the tag; the stand-in shows it directly.
    public static void showDialog(Activity activity, AlertDialog dialog, String tag, DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    // Play services tells it is updated by being installed again.
    public static void registerUpdateListener(Context context, UpdateDialogDismisser dismisser) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        dismisser.context = context;
        context.registerReceiver(dismisser, filter);
    }
}
