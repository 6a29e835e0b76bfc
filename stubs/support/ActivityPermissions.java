// Stand-in for androidx-core's ActivityCompat.requestPermissions.
package support;

import android.app.Activity;

public final class ActivityPermissions {
    // The answer comes back to the activity's onRequestPermissionsResult with requestCode.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
