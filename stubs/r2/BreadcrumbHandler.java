// Stand-in for Crashlytics' breadcrumb handler: breadcrumbs go to the log of its core.
package r2;

public final class BreadcrumbHandler {
    public final CrashlyticsCore core;

    public BreadcrumbHandler(CrashlyticsCore core) {
        this.core = core;
    }
}
