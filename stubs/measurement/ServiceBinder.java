// Stand-in for Firebase measurement's service connection: the screen tracker it connects.
package measurement;

public final class ServiceBinder {
    public ScreenTracker tracker;
}
