// Stand-in for Play services' package-manager wrapper: package facts asked of the PackageManager.
package wrappers;

import android.content.Context;

public final class PackageInfoWrapper {
    public final Context context;

    public PackageInfoWrapper(Context context) {
        this.context = context;
    }

    public static PackageInfoWrapper of(Context context) {
        return new PackageInfoWrapper(context);
    }

    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
