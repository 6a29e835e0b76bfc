// Stand-in for Play services' ConnectionResult: how connecting to Play services went.
package connection;

import android.app.PendingIntent;

public final class ConnectionStatus {
    /** 0 is SUCCESS; otherwise a ConnectionResult error code. */
    public final int errorCode;
    /** What the user can do about the error: the stand-in's ApiClient gives one for codes 4 and 6. */
    public PendingIntent resolution;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean hasResolution() {
        return resolution != null;
    }
}
