// Stand-in for CrashlyticsCore: when it started (c) and its controller (f).
package r2;

public final class CrashlyticsCore {
    public final long c = System.currentTimeMillis();
    public final CrashlyticsController f = new CrashlyticsController();
}
