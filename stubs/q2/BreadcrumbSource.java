// Stand-in for Crashlytics' BreadcrumbSource: d registers the handler breadcrumbs go to.
package q2;

import r2.BreadcrumbHandler;

public interface BreadcrumbSource {
    void d(BreadcrumbHandler handler);
}
