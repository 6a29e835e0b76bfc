/*
 * Turns an animation fraction into an int animatedValue by interpolating through an
 * IntKeyframeSet, in the same three cases as the float holder: a cached two-keyframe path,
 * extrapolation from the end pairs at or beyond 0 and 1, and a segment search in between. Without
 * an evaluator each result is the start value plus the scaled difference cast to int, which
 * truncates toward zero. intKeyframeSet aliases the inherited keyframeSet and is reset by
 * setIntValues, copy and clone.
 */
package animation;

import android.view.animation.Interpolator;

import java.util.ArrayList;

import evaluator.EvaluatorAdapter;

public final class IntPropertyValuesHolder extends PropertyValuesHolder {

    public IntKeyframeSet intKeyframeSet;
    public int animatedValue;

    public IntPropertyValuesHolder(int... values) {
        setIntValues(values);
    }

    @Override
    public final void calculateValue(float fraction) {
        int result;
        float intervalFraction;
        int startValue, endValue;
        float startFraction, endFraction;
        IntKeyframeSet intKeyframeSet = this.intKeyframeSet;
        int keyframeCount = intKeyframeSet.keyframeCount;
        if (keyframeCount == 2) {
            // Start, end and delta are read from the keyframes once per set; a fresh set from
            // setIntValues or copy fills them again.
            if (intKeyframeSet.firstRun) {
                intKeyframeSet.firstRun = false;
                intKeyframeSet.startValue = ((IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(0)).value;
                int end = ((IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(1)).value;
                intKeyframeSet.endValue = end;
                intKeyframeSet.deltaValue = end - intKeyframeSet.startValue;
            }
            // Here the set-level interpolator is used; per-keyframe interpolators only count when
            // there are more than two keyframes.
            Interpolator interpolator = (Interpolator) intKeyframeSet.interpolator;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            TypeEvaluator typeEvaluator = (TypeEvaluator) intKeyframeSet.evaluator;
            if (typeEvaluator != null) {
                result = ((EvaluatorAdapter) typeEvaluator).evaluate(fraction, Integer.valueOf(intKeyframeSet.startValue), Integer.valueOf(intKeyframeSet.endValue)).intValue();
            } else {
                // The cast truncates the offset toward zero: start 0, end 10 and fraction 0.25
                // give (int) 2.5 = 2, and end -10 gives (int) -2.5 = -2.
                result = intKeyframeSet.startValue + (int) (fraction * intKeyframeSet.deltaValue);
            }
        } else {
            // At or below 0 the line through the first two keyframes is extended backwards, with
            // the second keyframe's interpolator applied before rescaling.
            if (fraction <= 0.0f) {
                IntKeyframe firstKeyframe = (IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(0);
                IntKeyframe secondKeyframe = (IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(1);
                startValue = firstKeyframe.value;
                endValue = secondKeyframe.value;
                startFraction = firstKeyframe.fraction;
                endFraction = secondKeyframe.fraction;
                Interpolator interpolator = secondKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                intervalFraction = (fraction - startFraction) / (endFraction - startFraction);
                TypeEvaluator typeEvaluator = (TypeEvaluator) intKeyframeSet.evaluator;
                if (typeEvaluator != null) {
                    result = ((EvaluatorAdapter) typeEvaluator).evaluate(intervalFraction, Integer.valueOf(startValue), Integer.valueOf(endValue)).intValue();
                } else {
                    result = startValue + (int) (intervalFraction * (endValue - startValue));
                }
            } else if (!(fraction >= 1.0f)) {
                Keyframe prevKeyframe = (Keyframe) ((ArrayList) intKeyframeSet.keyframes).get(0);
                int index = 1;
                while (true) {
                    int count = intKeyframeSet.keyframeCount;
                    // Reached only when no keyframe fraction exceeds the input, and then the last
                    // keyframe's value is used unchanged.
                    if (index >= count) {
                        result = ((Number) ((Keyframe) ((ArrayList) intKeyframeSet.keyframes).get(count - 1)).getValue()).intValue();
                        break;
                    }
                    Keyframe nextKeyframe = (Keyframe) ((ArrayList) intKeyframeSet.keyframes).get(index);
                    if (fraction < nextKeyframe.fraction) {
                        // The interpolator of the keyframe that closes the segment applies to the
                        // overall fraction before it is rescaled to the segment.
                        Interpolator interpolator = nextKeyframe.interpolator;
                        if (interpolator != null) {
                            fraction = interpolator.getInterpolation(fraction);
                        }
                        float prevFraction = prevKeyframe.fraction;
                        float localFraction = (fraction - prevFraction) / (nextKeyframe.fraction - prevFraction);
                        TypeEvaluator typeEvaluator = (TypeEvaluator) intKeyframeSet.evaluator;
                        int prevValue = ((IntKeyframe) prevKeyframe).value;
                        int nextValue = ((IntKeyframe) nextKeyframe).value;
                        if (typeEvaluator != null) {
                            result = ((EvaluatorAdapter) typeEvaluator).evaluate(localFraction, Integer.valueOf(prevValue), Integer.valueOf(nextValue)).intValue();
                        } else {
                            result = prevValue + (int) (localFraction * (nextValue - prevValue));
                        }
                        break;
                    }
                    index++;
                    prevKeyframe = nextKeyframe;
                }
            } else {
                IntKeyframe firstKeyframe = (IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(keyframeCount - 2);
                IntKeyframe secondKeyframe = (IntKeyframe) ((ArrayList) intKeyframeSet.keyframes).get(intKeyframeSet.keyframeCount - 1);
                startValue = firstKeyframe.value;
                endValue = secondKeyframe.value;
                startFraction = firstKeyframe.fraction;
                endFraction = secondKeyframe.fraction;
                Interpolator interpolator = secondKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                intervalFraction = (fraction - startFraction) / (endFraction - startFraction);
                TypeEvaluator typeEvaluator = (TypeEvaluator) intKeyframeSet.evaluator;
                if (typeEvaluator != null) {
                    result = ((EvaluatorAdapter) typeEvaluator).evaluate(intervalFraction, Integer.valueOf(startValue), Integer.valueOf(endValue)).intValue();
                } else {
                    result = startValue + (int) (intervalFraction * (endValue - startValue));
                }
            }
        }
        // Stored for getAnimatedValue, which boxes it as an Integer.
        this.animatedValue = result;
    }

    @Override
    public final PropertyValuesHolder copy() {
        IntPropertyValuesHolder intPropertyValuesHolder = (IntPropertyValuesHolder) super.copy();
        // super.copy gives the clone a new keyframe set, so the typed alias must be pointed at it
        // or the clone would keep computing from the original's set.
        intPropertyValuesHolder.intKeyframeSet = (IntKeyframeSet) intPropertyValuesHolder.keyframeSet;
        return intPropertyValuesHolder;
    }

    @Override
    public final Object getAnimatedValue() {
        return Integer.valueOf(this.animatedValue);
    }

    @Override
    public final Object clone() {
        IntPropertyValuesHolder intPropertyValuesHolder = (IntPropertyValuesHolder) super.copy();
        intPropertyValuesHolder.intKeyframeSet = (IntKeyframeSet) intPropertyValuesHolder.keyframeSet;
        return intPropertyValuesHolder;
    }

    @Override
    public final void setIntValues(int... values) {
        super.setIntValues(values);
        // Keeps the alias on the newly built set, because calculateValue reads only the alias.
        this.intKeyframeSet = (IntKeyframeSet) this.keyframeSet;
    }
}
