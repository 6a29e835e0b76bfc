/*
 * Base for objects that hold a property name, a keyframe set and an evaluator, with subclasses
 * computing the animated value for a fraction. setFloatValues and setIntValues replace the
 * keyframe set with evenly spaced keyframes and record the value type. keyframeSet stays null
 * until one of them runs, so copy and toString need such a call first.
 */
package animation;

import core.KeyframeSet;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import evaluator.EvaluatorAdapter;

public abstract class PropertyValuesHolder implements Cloneable {

    public static final EvaluatorAdapter INT_EVALUATOR = new EvaluatorAdapter(18);
    public static final EvaluatorAdapter FLOAT_EVALUATOR = new EvaluatorAdapter(17);
    public TypeEvaluator evaluator;
    public KeyframeSet keyframeSet = null;
    public Class valueType;
    public final Object[] singleValueBuffer = new Object[1];
    public String propertyName = "";

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public PropertyValuesHolder() {
        new ReentrantReadWriteLock();
    }

    public abstract void calculateValue(float fraction);

    /**
     * Clones the holder field by field, then gives the clone its own copy of keyframeSet so the
     * two do not share keyframes or the two-keyframe cache; the evaluator object stays shared.
     */
    public PropertyValuesHolder copy() {
        try {
            PropertyValuesHolder propertyValuesHolder = (PropertyValuesHolder) super.clone();
            propertyValuesHolder.propertyName = this.propertyName;
            propertyValuesHolder.keyframeSet = this.keyframeSet.copy();
            propertyValuesHolder.evaluator = this.evaluator;
            return propertyValuesHolder;
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public abstract Object getAnimatedValue();

    public void setFloatValues(float... values) {
        this.valueType = Float.TYPE;
        int max = Math.max(values.length, 2);
        FloatKeyframe[] keyframes = new FloatKeyframe[max];
        // A single value becomes a start keyframe of 0 at fraction 0 and that value at fraction 1;
        // an empty array throws ArrayIndexOutOfBoundsException on values[0].
        if (values.length == 1) {
            keyframes[0] = new FloatKeyframe();
            keyframes[1] = new FloatKeyframe(1.0f, values[0]);
        } else {
            keyframes[0] = new FloatKeyframe(0.0f, values[0]);
            for (int i = 1; i < values.length; i++) {
                // Value i sits at fraction i / (n - 1): three values give fractions 0, 0.5 and 1.
                keyframes[i] = new FloatKeyframe((float) i / (values.length - 1), values[i]);
            }
        }
        this.keyframeSet = new FloatKeyframeSet(keyframes);
    }

    /**
     * Same layout as setFloatValues but with int keyframes, whose constructor takes the value
     * before the fraction.
     */
    public void setIntValues(int... values) {
        this.valueType = Integer.TYPE;
        int max = Math.max(values.length, 2);
        IntKeyframe[] keyframes = new IntKeyframe[max];
        if (values.length == 1) {
            keyframes[0] = new IntKeyframe();
            keyframes[1] = new IntKeyframe(values[0], 1.0f);
        } else {
            keyframes[0] = new IntKeyframe(values[0], 0.0f);
            for (int i = 1; i < values.length; i++) {
                keyframes[i] = new IntKeyframe(values[i], (float) i / (values.length - 1));
            }
        }
        this.keyframeSet = new IntKeyframeSet(keyframes);
    }

    @Override
    public final String toString() {
        return this.propertyName + ": " + this.keyframeSet.toString();
    }
}
