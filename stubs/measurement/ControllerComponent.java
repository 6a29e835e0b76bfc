// Stand-in for the base of Firebase measurement's upload-side components: each is set up once and
// counted on the controller.
package measurement;

public abstract class ControllerComponent {
    public final MeasurementController controller;
    public boolean initialized;

    protected ControllerComponent(MeasurementController controller) {
        this.controller = controller;
    }

    public void setup() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        controller.initializedComponents++;
        initialized = true;
    }
}
