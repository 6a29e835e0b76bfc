// Stand-in for CrashlyticsCore: when it started and its controller.
package r2;

public final class CrashlyticsCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();
}
