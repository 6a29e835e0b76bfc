// Stand-in for Firebase measurement's upload-side config: keeps when uploading first ran.
package measurement;

import android.content.Context;

public final class ConfigComponent extends ControllerComponent {
    public final LongSetting firstRunTime;

    public ConfigComponent(MeasurementController controller) {
        super(controller);
        firstRunTime = new LongSetting(controller.runtime.context.getSharedPreferences(
                "com.google.android.gms.measurement.upload", Context.MODE_PRIVATE), "first_run_time");
    }
}
