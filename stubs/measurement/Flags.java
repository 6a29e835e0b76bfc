// Stand-in for Firebase measurement's flag descriptors: no flag service here, so each flag is its
// default.
package measurement;

public final class Flags {
    public static final Flags APP_ID_CONSENT_CHECK = new Flags(true);
    public static final Flags ROLLOUT_CLEANUP = new Flags(true);
    // Session start: the "_aib" parameter when asked for, and the "_ssr" event with the active rollouts.
    public static final Flags SESSION_START_AIB = new Flags(true);
    public static final Flags SESSION_START_ROLLOUTS = new Flags(true);

    public final boolean defaultValue;

    public Flags(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
