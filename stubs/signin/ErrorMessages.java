// Stand-in for Play services' ConnectionErrorMessages: what to tell the user about a Play services
// error code.
package signin;

import android.content.Context;

public final class ErrorMessages {
    public static String getMessage(Context context, int errorCode) {
        switch (errorCode) {
            case 1:
                return "Google Play services is not installed.";
            case 2:
                return "Google Play services needs an update.";
            case 3:
                return "Google Play services is disabled.";
            case 18:
                return "Google Play services is being updated.";
            default:
                return "Google Play services reported error " + errorCode + ".";
        }
    }
}
