/*
 * Keyframe holding a float value; copy and clone both build a new instance with the same fraction
 * and value sharing the same interpolator, and getValue boxes the value as a Float.
 */
package animation;

public final class FloatKeyframe extends Keyframe {

    public float value;

    public FloatKeyframe(float fraction, float value) {
        this.fraction = fraction;
        this.value = value;
    }

    @Override
    public final Keyframe copy() {
        FloatKeyframe floatKeyframe = new FloatKeyframe(this.fraction, this.value);
        floatKeyframe.interpolator = this.interpolator;
        return floatKeyframe;
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(this.value);
    }

    @Override
    public final Object clone() {
        FloatKeyframe floatKeyframe = new FloatKeyframe(this.fraction, this.value);
        floatKeyframe.interpolator = this.interpolator;
        return floatKeyframe;
    }

    /**
     * Fraction 0 and value 0.0; setFloatValues uses this as the start point when given a single
     * value.
     */
    public FloatKeyframe() {
        this.fraction = 0.0f;
    }
}
