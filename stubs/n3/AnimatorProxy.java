// Stand-in for NineOldAndroids' AnimatorProxy: not needed where View has translation and alpha, which is everywhere this runs.
package n3;

import android.view.View;

import java.lang.ref.WeakReference;

public final class AnimatorProxy {
    /** NEEDS_PROXY: false, the framework View animates its own properties. */
    public static boolean v = false;

    public final WeakReference i;
    /** translationX */
    public float q;
    /** alpha */
    public float k;

    public AnimatorProxy(View view) {
        this.i = new WeakReference(view);
        this.q = view.getTranslationX();
        this.k = view.getAlpha();
    }

    public static AnimatorProxy e(View view) {
        return new AnimatorProxy(view);
    }

    /** Before an update: nothing to do, the View redraws itself when its properties change. */
    public void c() {
    }

    /** After an update: hands the values on to the View. */
    public void b() {
        View view = (View) i.get();
        if (view != null) {
            view.setTranslationX(q);
            view.setAlpha(k);
        }
    }
}
