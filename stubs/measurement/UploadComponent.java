// Stand-in for a Firebase measurement upload-side component: only its one-time set-up (nothing is
// uploaded).
package measurement;

public final class UploadComponent extends ControllerComponent {
    public UploadComponent(MeasurementController controller) {
        super(controller);
    }
}
