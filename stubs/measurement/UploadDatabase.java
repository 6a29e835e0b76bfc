// Stand-in for Firebase measurement's upload store: nothing is queued for upload here.
package measurement;

public final class UploadDatabase extends ControllerComponent {
    public UploadDatabase(MeasurementController controller) {
        super(controller);
    }

    // Nothing is stored, so there is nothing to open or prune.
    public void prepare() {
    }
}
