// Stand-in for Firebase measurement's user-property component: holds the engagement timer.
package measurement;

public final class UserPropertyManager extends RuntimeComponent {
    public final EngagementTimer timer = new EngagementTimer();

    public UserPropertyManager(MeasurementRuntime runtime) {
        super(runtime);
    }
}
