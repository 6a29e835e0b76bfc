// Stand-in for Volley's VolleyLog: the network stack's debug log.
package app.net;

import android.util.Log;

import java.util.Locale;

public final class NetLog {
    public static void log(String format, Object... args) {
        Log.d("Volley", args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
