/*
 * A value at a fraction of the animation; its optional interpolator shapes the segment ending here
 * when a set has more than two keyframes.
 */
package animation;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {

    public float fraction;
    public Interpolator interpolator = null;

    public Keyframe() {
    }

    public abstract Keyframe copy();

    public abstract Object getValue();
}
