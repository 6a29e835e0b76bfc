// Stand-in for androidx FragmentTransition's view helper: sets the visibility of a
// transition's views.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class TransitionViews {
    public static void b(int visibility, ArrayList<View> views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
