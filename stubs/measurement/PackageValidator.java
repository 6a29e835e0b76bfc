// Stand-in for Firebase measurement's package checks: permissions, the measurement receiver and service
// in the manifest, app id changes.
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageValidator extends RuntimeComponent {
    public PackageValidator(MeasurementRuntime runtime) {
        super(runtime);
    }

    public boolean hasPermission(String permission) {
        Context context = runtime.context;
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            return context.getPackageManager().getReceiverInfo(
                    new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(
                    new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // An id changes only against a stored one: a first run, with nothing stored, is no change.
    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        boolean gmpChanged = !TextUtils.isEmpty(gmpAppId) && !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        boolean admobChanged = !TextUtils.isEmpty(admobAppId) && !TextUtils.isEmpty(storedAdmobAppId) && !admobAppId.equals(storedAdmobAppId);
        return gmpChanged || admobChanged;
    }
}
