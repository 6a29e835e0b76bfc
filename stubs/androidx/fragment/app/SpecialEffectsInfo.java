// Stand-in for androidx fragment's special-effect record: one animation or transition of an
// operation; the operation completes when its last effect ends.
package androidx.fragment.app;

public class SpecialEffectsInfo {
    public SpecialEffectsOperation operation;

    /** Ends this effect. */
    public final void b() {
        if (operation.specialEffects.remove(this) && operation.specialEffects.isEmpty()) {
            operation.c();
        }
    }
}
