/*
 * Base for animators that keep listeners in a list left null until the first addListener call.
 * copy clones the animator and gives the clone its own list holding the same listener objects, so
 * adding a listener to one afterwards does not change the other. Duplicate listeners are kept.
 */
package animation;

import java.util.ArrayList;

public abstract class BaseAnimator implements Cloneable {

    public ArrayList<AnimatorListener> listeners = null;

    public BaseAnimator() {
    }

    public final void addListener(AnimatorListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<AnimatorListener>();
        }
        this.listeners.add(listener);
    }

    public final BaseAnimator copy() {
        try {
            BaseAnimator objectAnimator = (BaseAnimator) super.clone();
            ArrayList listeners = this.listeners;
            if (listeners != null) {
                objectAnimator.listeners = new ArrayList();
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    objectAnimator.listeners.add((AnimatorListener) listeners.get(i));
                }
            }
            return objectAnimator;
        } catch (CloneNotSupportedException unused) {
            // Not reached, since the class implements Cloneable and so Object.clone does not
            // throw.
            throw new AssertionError();
        }
    }

    public abstract void start();
}
