// Stand-in for a merged Firebase measurement upload-side component (kind 0): only its one-time set-up.
package measurement;

public final class DelayedTask extends ControllerComponent {
    // Kind 0 is the only one made.
    public DelayedTask(MeasurementController controller, int kind) {
        super(controller);
    }
}
