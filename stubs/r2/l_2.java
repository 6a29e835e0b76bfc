// Stand-in for Crashlytics' breadcrumb handler (shrunk): breadcrumbs go to the log of core a.
package r2;

public final class l_2 {
    public final n_2 a;

    public l_2(n_2 a) {
        this.a = a;
    }
}
