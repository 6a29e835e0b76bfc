// Stand-in for Firebase measurement's session component: only its one-time set-up (the session rules
// are in EventDispatcher).
package measurement;

public final class SessionTracker extends RuntimeComponent {
    public SessionTracker(MeasurementRuntime runtime) {
        super(runtime);
    }
}
