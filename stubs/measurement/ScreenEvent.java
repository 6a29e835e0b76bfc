// Stand-in for Firebase measurement's screen info: the screen sent as the current one.
package measurement;

public final class ScreenEvent {
    public final long id;
    public final String name;
    public final String className;

    public ScreenEvent(long id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }
}
