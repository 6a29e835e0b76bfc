// Stand-in for CrashlyticsCore (shrunk): when it started (c) and its controller (f).
package r2;

public final class n_2 {
    public final long c = System.currentTimeMillis();
    public final k_2 f = new k_2();
}
