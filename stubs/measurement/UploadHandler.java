// Stand-in for Firebase measurement's service implementation: hands calls to the upload controller.
package measurement;

public final class UploadHandler {
    public final MeasurementController controller;

    public UploadHandler(MeasurementController controller) {
        this.controller = controller;
    }
}
