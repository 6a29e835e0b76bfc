// Stand-in for androidx-core's ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;
import android.os.Process;

public final class Permissions {
    // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process.
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
