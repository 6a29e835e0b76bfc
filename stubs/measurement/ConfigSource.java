// Stand-in for Firebase measurement's remote-config source: no config server reaches this app, so it
// holds nothing.
package measurement;

public final class ConfigSource {
}
