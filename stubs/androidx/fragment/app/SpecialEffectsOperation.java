// Stand-in for androidx fragment's SpecialEffectsController.Operation: a fragment's pending
// change, completed once its special effects are done.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.HashSet;

public class SpecialEffectsOperation {
    /** Run once, when the operation completes. */
    public final ArrayList<Runnable> completionListeners = new ArrayList<>();
    /** The special effects (SpecialEffectsInfo) still running. */
    public final HashSet<SpecialEffectsInfo> specialEffects = new HashSet<>();
    public boolean completed;

    /** Completes the operation; later calls do nothing. */
    public final void c() {
        if (completed) {
            return;
        }
        completed = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }
}
