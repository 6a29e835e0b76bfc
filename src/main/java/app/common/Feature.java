package app.common;

/**
 * A named service feature and its version.
 */
public final class Feature {

    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
