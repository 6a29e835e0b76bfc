// Stand-in for Crashlytics' breadcrumb handler: breadcrumbs go to the log of core a.
package r2;

public final class BreadcrumbHandler {
    public final CrashlyticsCore a;

    public BreadcrumbHandler(CrashlyticsCore a) {
        this.a = a;
    }
}
