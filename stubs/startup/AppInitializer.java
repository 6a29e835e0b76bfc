// Stand-in for the analytics and crash-reporting start-up call, which is not rebuilt: it does nothing.
package startup;

import android.content.Context;

public final class AppInitializer {
    public static void initialize(Context context) {
    }
}
