// Stand-in for Firebase measurement's install-referrer component: whether the Play Store's referrer
// service is there; the stand-in never asks it.
package measurement;

import android.content.Intent;

public final class InstallReferrerCheck {
    public final MeasurementRuntime runtime;
    // Set while a referrer request is under way; this stand-in starts none.
    public boolean pending;

    public InstallReferrerCheck(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isEnabled() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage("com.android.vending");
        return runtime.context.getPackageManager().resolveService(intent, 0) != null;
    }

    public boolean isPending() {
        return pending;
    }
}
