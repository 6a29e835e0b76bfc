// Stand-in for a Firebase measurement upload-side component: only its one-time set-up.
package measurement;

public final class AnalyticsComponent extends ControllerComponent {
    public AnalyticsComponent(MeasurementController controller) {
        super(controller);
    }
}
