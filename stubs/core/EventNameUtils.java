// Stand-in for the analytics connector's event-name mapping: internal names to public ones.
package core;

public final class EventNameUtils {
    // Only the app-exception event that the crash pieces log is mapped here.
    public static final String[] sourceNames = {"_ae"};
    public static final String[] targetNames = {"app_exception"};

    /** The name at the same index in to as name in from, or null when name is not in from. */
    public static String sanitizeEventName(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
