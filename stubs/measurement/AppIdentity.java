// Stand-in for Firebase measurement's app-id component: the package name, the GMP app id (string
// resource google_app_id) and the AdMob app id (manifest meta-data).
package measurement;

import android.content.Context;
import android.os.Bundle;

public final class AppIdentity extends RuntimeComponent {
    public String packageName;
    public String gmpAppId;
    public String admobAppId;

    // Nothing reads the creation time.
    public AppIdentity(MeasurementRuntime runtime, long creationTime) {
        super(runtime);
    }

    // Reads the ids. The one-time initialize that counts this component comes later in start-up.
    @Override
    public void init() {
        Context context = runtime.context;
        packageName = context.getPackageName();
        int id = context.getResources().getIdentifier("google_app_id", "string", packageName);
        gmpAppId = id == 0 ? null : context.getString(id);
        Bundle metaData = runtime.config.getMetaData();
        admobAppId = metaData == null ? null : metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }
}
