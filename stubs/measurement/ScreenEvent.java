// Stand-in for Firebase measurement's screen info: the screen sent as the current one.
package measurement;

public final class ScreenEvent {
    public long id;
    public String name;
    public String className;
}
