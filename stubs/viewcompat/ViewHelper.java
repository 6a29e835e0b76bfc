// Stand-in for androidx ViewCompat.
package viewcompat;

import android.view.View;

public final class ViewHelper {
    public static void setPaneTitle(View view, CharSequence title) {
        // Needs API 28, unlike ViewCompat, which also works on older versions.
        view.setAccessibilityPaneTitle(title);
    }
}
