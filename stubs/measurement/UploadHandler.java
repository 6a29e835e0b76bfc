// Stand-in for Firebase measurement's service implementation: hands calls to the upload controller.
package measurement;

public final class UploadHandler {
    public MeasurementController controller;
}
