// Stand-in for Firebase measurement's upload scheduler: nothing is uploaded, so nothing is scheduled.
package measurement;

public final class UploadScheduler {
    public UploadScheduler(MeasurementController controller) {
    }
}
