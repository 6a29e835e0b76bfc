// Stand-in for Play services' GoogleApi: runs an API's calls on the service stand-in that answers them.
package connection;

import android.content.Context;
import android.os.Build;

import async.Operation;
import async.PendingResult;
import l1.RemoteCall;
import l1.AnyClient;

public class ApiClient {
    public final AnyClient service;
    public final String attributionTag;

    public ApiClient(Context context, AnyClient service) {
        this.service = service;
        // Contexts carry an attribution tag from Android 11 on.
        this.attributionTag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getAttributionTag() : null;
    }

    // The method type (1, a write) only orders calls inside the library; the stand-in runs the call
    // at once and hands back the operation it settles.
    public final Operation doWrite(int methodType, RemoteCall call) {
        PendingResult result = new PendingResult();
        call.m(service, result);
        return result.operation;
    }
}
