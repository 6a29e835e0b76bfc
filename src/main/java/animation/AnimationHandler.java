/*
 * Drives ValueAnimator's shared lists from Handler messages: message 0 moves pending animators
 * into the running or delayed lists, message 1 is a frame tick, and any other what is ignored.
 * After either message it promotes delayed animators whose delay has passed, advances each running
 * animator by one frame, ends those whose animateFrame returned true, and posts the next message 1
 * while work remains.
 */
package animation;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class AnimationHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        boolean scheduleNextFrame;
        ArrayList animations = (ArrayList) ValueAnimator.ANIMATIONS.get();
        ArrayList delayedAnimations = (ArrayList) ValueAnimator.DELAYED_ANIMATIONS.get();
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return;
            }
            scheduleNextFrame = true;
        } else {
            ArrayList pendingAnimations = (ArrayList) ValueAnimator.PENDING_ANIMATIONS.get();
            // Taken before any pending animator is started, so it reflects only the lists as they
            // were on arrival; only a start message that finds both lists empty schedules the next
            // frame.
            boolean wasIdle = animations.size() <= 0 && delayedAnimations.size() <= 0;
            while (pendingAnimations.size() > 0) {
                // Cloning then clearing means any animator added to the pending list while this
                // batch starts is handled by the next pass of the while loop, not added to the
                // list being iterated.
                ArrayList pendingCopy = (ArrayList) pendingAnimations.clone();
                pendingAnimations.clear();
                int size = pendingCopy.size();
                for (int i = 0; i < size; i++) {
                    ValueAnimator valueAnimator = (ValueAnimator) pendingCopy.get(i);
                    long startDelay = valueAnimator.startDelay;
                    if (startDelay == 0) {
                        ValueAnimator.startAnimation(valueAnimator);
                    } else {
                        delayedAnimations.add(valueAnimator);
                    }
                }
            }
            scheduleNextFrame = wasIdle;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ArrayList readyAnimations = (ArrayList) ValueAnimator.READY_ANIMATIONS.get();
        ArrayList endingAnimations = (ArrayList) ValueAnimator.ANIMATING_ANIMATIONS.get();
        int delayedCount = delayedAnimations.size();
        for (int i = 0; i < delayedCount; i++) {
            ValueAnimator delayedAnimator = (ValueAnimator) delayedAnimations.get(i);
            // On a delayed animator's first frame only startTime is stamped, so its delay is
            // measured from that frame.
            if (!delayedAnimator.started) {
                delayedAnimator.started = true;
                delayedAnimator.startTime = currentAnimationTimeMillis;
            } else {
                long elapsed = currentAnimationTimeMillis - delayedAnimator.startTime;
                long startDelay = delayedAnimator.startDelay;
                if (elapsed > startDelay) {
                    // seekTime works out to startTime + startDelay, the moment the delay ran out,
                    // not the current time: with startTime 1000, startDelay 300 and now 1320,
                    // elapsed is 320 and seekTime is 1320 - 20 = 1300.
                    delayedAnimator.seekTime = currentAnimationTimeMillis - (elapsed - startDelay);
                    delayedAnimator.playingState = 1;
                    readyAnimations.add(delayedAnimator);
                }
            }
        }
        int readyCount = readyAnimations.size();
        if (readyCount > 0) {
            for (int i = 0; i < readyCount; i++) {
                ValueAnimator readyAnimator = (ValueAnimator) readyAnimations.get(i);
                ValueAnimator.startAnimation(readyAnimator);
                // Ready animators are started and removed from the delayed list in this separate
                // pass, so the delayed list is not changed while the loop above walks it by index.
                readyAnimator.ended = true;
                delayedAnimations.remove(readyAnimator);
            }
            readyAnimations.clear();
        }
        int animationCount = animations.size();
        int index = 0;
        while (index < animationCount) {
            ValueAnimator animator = (ValueAnimator) animations.get(index);
            if (animator.animateFrame(currentAnimationTimeMillis)) {
                endingAnimations.add(animator);
            }
            // When an animator removes itself, the next one shifts into the same index, so the
            // index stays put and the bound shrinks instead.
            if (animations.size() == animationCount) {
                index++;
            } else {
                // the animator removed itself while running its frame
                animationCount--;
                // It is also dropped from endingAnimations so endAnimation is not called for an
                // animator that has already left the list.
                endingAnimations.remove(animator);
            }
        }
        if (endingAnimations.size() > 0) {
            for (int i = 0; i < endingAnimations.size(); i++) {
                ((ValueAnimator) endingAnimations.get(i)).endAnimation();
            }
            endingAnimations.clear();
        }
        // The wait is FRAME_DELAY less the time spent in this handler, floored at zero: with a
        // FRAME_DELAY of 10 and 3 ms spent, the next tick comes in 7 ms; after 15 ms it is posted
        // with no delay.
        if (scheduleNextFrame && (!animations.isEmpty() || !delayedAnimations.isEmpty())) {
            sendEmptyMessageDelayed(1,
                    Math.max(0L, ValueAnimator.FRAME_DELAY - (AnimationUtils.currentAnimationTimeMillis() - currentAnimationTimeMillis)));
        }
    }
}
