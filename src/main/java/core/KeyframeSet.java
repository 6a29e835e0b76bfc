package core;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

import animation.Keyframe;
import animation.TypeEvaluator;

/**
 * The keyframes of one property, with the interpolator and evaluator its holder applies.
 */
public abstract class KeyframeSet implements Cloneable {

    public final ArrayList<Keyframe> keyframes;
    public final int keyframeCount;
    /**
     * Shapes the two-keyframe case. That single interval ends at the last keyframe, so it takes
     * that keyframe's interpolator.
     */
    public Interpolator interpolator;
    /**
     * Left null: the holders then use their own linear formulas, which give the same values as
     * EvaluatorAdapter kinds 17 and 18.
     */
    public TypeEvaluator evaluator;

    public KeyframeSet(Keyframe... keyframes) {
        this.keyframes = new ArrayList<Keyframe>(Arrays.asList(keyframes));
        this.keyframeCount = keyframes.length;
        this.interpolator = keyframes[keyframes.length - 1].interpolator;
    }

    public abstract KeyframeSet copy();

    @Override
    public String toString() {
        // Lists the values in order. Example: "0.0 10.0".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.keyframeCount; i++) {
            sb.append(i == 0 ? "" : " ").append(this.keyframes.get(i).getValue());
        }
        return sb.toString();
    }
}
