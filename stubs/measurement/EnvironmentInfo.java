// Stand-in for Firebase measurement's device-environment component: only its one-time set-up.
package measurement;

public final class EnvironmentInfo extends RuntimeComponent {
    public EnvironmentInfo(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void setup() {
        init();
    }
}
