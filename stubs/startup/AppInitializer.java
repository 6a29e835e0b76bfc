// Stand-in for the analytics and crash-reporting start-up call, which is not rebuilt: it keeps
// the application it was started for.
package startup;

import android.content.Context;

public final class AppInitializer {
    public static Context application;

    public static void initialize(Context context) {
        application = context.getApplicationContext();
    }
}
