/*
 * Turns an animation fraction into a float animatedValue by interpolating through a
 * FloatKeyframeSet. floatKeyframeSet is a typed alias of the inherited keyframeSet and is reset
 * whenever that set is replaced by setFloatValues, copy or clone. calculateValue has three cases:
 * a cached fast path for exactly two keyframes, linear extrapolation from the end pairs when the
 * fraction is at or beyond 0 or 1, and a segment search in between. A non-null evaluator replaces
 * the linear formula in each.
 */
package animation;

import android.view.animation.Interpolator;

import java.util.ArrayList;

import evaluator.EvaluatorAdapter;

public final class FloatPropertyValuesHolder extends PropertyValuesHolder {

    public FloatKeyframeSet floatKeyframeSet;
    public float animatedValue;

    public FloatPropertyValuesHolder(float... values) {
        setFloatValues(values);
    }

    @Override
    public final void calculateValue(float fraction) {
        float intervalFraction;
        float result;
        float startValue, endValue;
        float startFraction, endFraction;
        FloatKeyframeSet floatKeyframeSet = this.floatKeyframeSet;
        int keyframeCount = floatKeyframeSet.keyframeCount;
        if (keyframeCount == 2) {
            // Start, end and delta are read from the keyframes once per set; a fresh set from
            // setFloatValues or copy fills them again.
            if (floatKeyframeSet.firstRun) {
                floatKeyframeSet.firstRun = false;
                floatKeyframeSet.startValue = ((FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(0)).value;
                float end = ((FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(1)).value;
                floatKeyframeSet.endValue = end;
                floatKeyframeSet.deltaValue = end - floatKeyframeSet.startValue;
            }
            // Here the set-level interpolator is used; per-keyframe interpolators only count when
            // there are more than two keyframes.
            Interpolator interpolator = (Interpolator) floatKeyframeSet.interpolator;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            TypeEvaluator typeEvaluator = (TypeEvaluator) floatKeyframeSet.evaluator;
            if (typeEvaluator != null) {
                result = ((EvaluatorAdapter) typeEvaluator).evaluate(fraction, Float.valueOf(floatKeyframeSet.startValue), Float.valueOf(floatKeyframeSet.endValue)).floatValue();
            } else {
                // For example start 10, end 30 and fraction 0.25 give 0.25 * 20 + 10 = 15.
                result = (fraction * floatKeyframeSet.deltaValue) + floatKeyframeSet.startValue;
            }
        } else {
            // At or below 0 the line through the first two keyframes is extended backwards: with
            // values 0, 100, 50 at fractions 0, 0.5, 1 and fraction -0.1, intervalFraction is -0.2
            // and the result is -20.
            if (fraction <= 0.0f) {
                FloatKeyframe firstKeyframe = (FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(0);
                FloatKeyframe secondKeyframe = (FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(1);
                startValue = firstKeyframe.value;
                endValue = secondKeyframe.value;
                startFraction = firstKeyframe.fraction;
                endFraction = secondKeyframe.fraction;
                // The interpolator of the later keyframe in the pair shapes the raw fraction
                // before it is rescaled to the pair's span.
                Interpolator interpolator = secondKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                intervalFraction = (fraction - startFraction) / (endFraction - startFraction);
                TypeEvaluator typeEvaluator = (TypeEvaluator) floatKeyframeSet.evaluator;
                if (typeEvaluator != null) {
                    result = ((EvaluatorAdapter) typeEvaluator).evaluate(intervalFraction, Float.valueOf(startValue), Float.valueOf(endValue)).floatValue();
                } else {
                    result = ((endValue - startValue) * intervalFraction) + startValue;
                }
            } else if (!(fraction >= 1.0f)) {
                Keyframe prevKeyframe = (Keyframe) ((ArrayList) floatKeyframeSet.keyframes).get(0);
                int index = 1;
                while (true) {
                    int count = floatKeyframeSet.keyframeCount;
                    // Reached only when no keyframe fraction exceeds the input, and then the last
                    // keyframe's value is used unchanged.
                    if (index >= count) {
                        result = ((Number) ((Keyframe) ((ArrayList) floatKeyframeSet.keyframes).get(count - 1)).getValue()).floatValue();
                        break;
                    }
                    Keyframe nextKeyframe = (Keyframe) ((ArrayList) floatKeyframeSet.keyframes).get(index);
                    if (fraction < nextKeyframe.fraction) {
                        Interpolator interpolator = nextKeyframe.interpolator;
                        if (interpolator != null) {
                            fraction = interpolator.getInterpolation(fraction);
                        }
                        float prevFraction = prevKeyframe.fraction;
                        fraction = (fraction - prevFraction) / (nextKeyframe.fraction - prevFraction);
                        TypeEvaluator typeEvaluator = (TypeEvaluator) floatKeyframeSet.evaluator;
                        float prevValue = ((FloatKeyframe) prevKeyframe).value;
                        float nextValue = ((FloatKeyframe) nextKeyframe).value;
                        if (typeEvaluator != null) {
                            result = ((EvaluatorAdapter) typeEvaluator).evaluate(fraction, Float.valueOf(prevValue), Float.valueOf(nextValue)).floatValue();
                        } else {
                            result = prevValue + ((nextValue - prevValue) * fraction);
                        }
                        break;
                    }
                    index++;
                    prevKeyframe = nextKeyframe;
                }
            } else {
                FloatKeyframe firstKeyframe = (FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(keyframeCount - 2);
                FloatKeyframe secondKeyframe = (FloatKeyframe) ((ArrayList) floatKeyframeSet.keyframes).get(floatKeyframeSet.keyframeCount - 1);
                startValue = firstKeyframe.value;
                endValue = secondKeyframe.value;
                startFraction = firstKeyframe.fraction;
                endFraction = secondKeyframe.fraction;
                Interpolator interpolator = secondKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                intervalFraction = (fraction - startFraction) / (endFraction - startFraction);
                TypeEvaluator typeEvaluator = (TypeEvaluator) floatKeyframeSet.evaluator;
                if (typeEvaluator != null) {
                    result = ((EvaluatorAdapter) typeEvaluator).evaluate(intervalFraction, Float.valueOf(startValue), Float.valueOf(endValue)).floatValue();
                } else {
                    result = ((endValue - startValue) * intervalFraction) + startValue;
                }
            }
        }
        // Stored for getAnimatedValue, which boxes it as a Float.
        this.animatedValue = result;
    }

    @Override
    public final PropertyValuesHolder copy() {
        FloatPropertyValuesHolder floatPropertyValuesHolder = (FloatPropertyValuesHolder) super.copy();
        // super.copy gives the clone a new keyframe set, so the typed alias must be pointed at it;
        // otherwise the clone would keep computing from the original's set and cache.
        floatPropertyValuesHolder.floatKeyframeSet = (FloatKeyframeSet) floatPropertyValuesHolder.keyframeSet;
        return floatPropertyValuesHolder;
    }

    @Override
    public final Object getAnimatedValue() {
        return Float.valueOf(this.animatedValue);
    }

    @Override
    public final Object clone() {
        FloatPropertyValuesHolder floatPropertyValuesHolder = (FloatPropertyValuesHolder) super.copy();
        floatPropertyValuesHolder.floatKeyframeSet = (FloatKeyframeSet) floatPropertyValuesHolder.keyframeSet;
        return floatPropertyValuesHolder;
    }

    @Override
    public final void setFloatValues(float... values) {
        super.setFloatValues(values);
        // Keeps the alias on the newly built set, because calculateValue reads only the alias.
        this.floatKeyframeSet = (FloatKeyframeSet) this.keyframeSet;
    }
}
