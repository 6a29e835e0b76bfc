// Stand-in for Firebase measurement's engagement timer: nothing reads the engagement time, so a
// restart keeps nothing.
package measurement;

public final class EngagementTimer {
    public void restart() {
    }
}
