/*
 * Int keyframe set that also caches the first and last values and their difference for
 * IntPropertyValuesHolder's two-keyframe path, with firstRun marking that cache as not yet filled.
 * copy copies every keyframe into a new set whose cache starts empty again, and clone returns the
 * same result.
 */
package animation;

import core.KeyframeSet;

import java.util.ArrayList;

public final class IntKeyframeSet extends KeyframeSet {

    public boolean firstRun = true;
    public int startValue;
    public int endValue;
    public int deltaValue;

    public IntKeyframeSet(IntKeyframe... keyframes) {
        super((Keyframe[]) keyframes);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final IntKeyframeSet copy() {
        IntKeyframe[] result;
        ArrayList keyframeList = (ArrayList) this.keyframes;
        int size = keyframeList.size();
        IntKeyframe[] copies = new IntKeyframe[size];
        for (int i = 0; i < size; i++) {
            copies[i] = (IntKeyframe) ((Keyframe) keyframeList.get(i)).copy();
        }
        result = copies;
        return new IntKeyframeSet(result);
    }
}
