/*
 * Keyframe holding an int value; its constructor takes the value before the fraction, the reverse
 * of FloatKeyframe. copy and clone both return a new instance with the same value and fraction
 * sharing the same interpolator.
 */
package animation;

public final class IntKeyframe extends Keyframe {

    public int value;

    public IntKeyframe(int value, float fraction) {
        this.fraction = fraction;
        this.value = value;
    }

    @Override
    public final Keyframe copy() {
        Keyframe intKeyframe = new IntKeyframe(this.value, this.fraction);
        intKeyframe.interpolator = this.interpolator;
        return intKeyframe;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(this.value);
    }

    @Override
    public final Object clone() {
        Keyframe intKeyframe = new IntKeyframe(this.value, this.fraction);
        intKeyframe.interpolator = this.interpolator;
        return intKeyframe;
    }

    /**
     * Fraction 0 and value 0, the start point setIntValues uses when given a single value.
     */
    public IntKeyframe() {
        this.fraction = 0.0f;
    }
}
