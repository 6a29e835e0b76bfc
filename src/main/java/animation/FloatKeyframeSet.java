/*
 * Float keyframe set that also caches the first and last values and their difference for
 * FloatPropertyValuesHolder's two-keyframe path, with firstRun marking that cache as not yet
 * filled. copy copies every keyframe into a new set whose cache starts empty again, and clone
 * returns the same result.
 */
package animation;

import core.KeyframeSet;

import java.util.ArrayList;

public final class FloatKeyframeSet extends KeyframeSet {

    public boolean firstRun = true;
    public float startValue;
    public float endValue;
    public float deltaValue;

    public FloatKeyframeSet(FloatKeyframe... keyframes) {
        super((Keyframe[]) keyframes);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final FloatKeyframeSet copy() {
        FloatKeyframe[] result;
        ArrayList keyframeList = (ArrayList) this.keyframes;
        int size = keyframeList.size();
        FloatKeyframe[] copies = new FloatKeyframe[size];
        for (int i = 0; i < size; i++) {
            copies[i] = (FloatKeyframe) ((Keyframe) keyframeList.get(i)).copy();
        }
        result = copies;
        return new FloatKeyframeSet(result);
    }

}
