// Stand-in for Crashlytics' BreadcrumbSource: registerBreadcrumbHandler registers the handler breadcrumbs go to.
package q2;

import r2.BreadcrumbHandler;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
