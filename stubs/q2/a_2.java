// Stand-in for Crashlytics' BreadcrumbSource (shrunk): d registers the handler breadcrumbs go to.
package q2;

import r2.l_2;

public interface a_2 {
    void d(l_2 handler);
}
