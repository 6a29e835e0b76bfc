package animation;

import java.util.ArrayList;

/**
 * Runs its holders from fraction 0 to 1 over duration, one frame per AnimationHandler tick. The
 * lists are per thread, so each Looper thread has its own handler and animators.
 */
public final class ValueAnimator extends BaseAnimator {

    /** Running animators, one frame each per tick. */
    public static final ThreadLocal<ArrayList<ValueAnimator>> ANIMATIONS = ThreadLocal.withInitial(ArrayList::new);
    /** Started and waiting for the handler's start message. */
    public static final ThreadLocal<ArrayList<ValueAnimator>> PENDING_ANIMATIONS = ThreadLocal.withInitial(ArrayList::new);
    /** Counting down their start delay. */
    public static final ThreadLocal<ArrayList<ValueAnimator>> DELAYED_ANIMATIONS = ThreadLocal.withInitial(ArrayList::new);
    /** Delay over, started on this tick. */
    public static final ThreadLocal<ArrayList<ValueAnimator>> READY_ANIMATIONS = ThreadLocal.withInitial(ArrayList::new);
    /**
     * Despite the name, AnimationHandler keeps here the animators that finished this frame, ended
     * after the frame loop. Must stay a list apart from ANIMATIONS.
     */
    public static final ThreadLocal<ArrayList<ValueAnimator>> ANIMATING_ANIMATIONS = ThreadLocal.withInitial(ArrayList::new);
    public static final ThreadLocal<AnimationHandler> HANDLER = new ThreadLocal<AnimationHandler>();
    /** Milliseconds between frame ticks. */
    public static long FRAME_DELAY = 10;

    public long duration = 300;
    public long startDelay = 0;
    /** True once the handler has recorded when the delay began (startTime). */
    public boolean started = false;
    /** When the start delay began counting. */
    public long startTime;
    /**
     * When the run itself began: fractions count from here. The handler sets it for a delayed
     * animator, the first frame for the others.
     */
    public long seekTime;
    /** 0 until the run's begin time is known, then 1. */
    public int playingState = 0;
    /** True while running (set by start, or by the handler once the delay is over). */
    public boolean ended = false;
    public PropertyValuesHolder[] values = new PropertyValuesHolder[0];
    /** Told after each frame's values are computed; may be null. */
    public AnimationFrameCallback frameCallback;

    @Override
    public void start() {
        this.started = false;
        this.playingState = 0;
        // A delayed animator counts as running only once its delay is over.
        this.ended = this.startDelay == 0;
        PENDING_ANIMATIONS.get().add(this);
        AnimationHandler handler = HANDLER.get();
        if (handler == null) {
            handler = new AnimationHandler();
            HANDLER.set(handler);
        }
        handler.sendEmptyMessage(0);
    }

    public static void startAnimation(ValueAnimator animator) {
        ANIMATIONS.get().add(animator);
        if (animator.listeners != null) {
            for (AnimatorListener listener : animator.listeners) {
                listener.onAnimationStart(animator);
            }
        }
    }

    /**
     * Computes the values for time now. Returns true on the frame that reaches the end, which is
     * computed at fraction 1 exactly.
     */
    public boolean animateFrame(long now) {
        if (this.playingState == 0) {
            this.playingState = 1;
            this.seekTime = now;
        }
        float fraction = this.duration > 0 ? (float) (now - this.seekTime) / this.duration : 1.0f;
        boolean done = fraction >= 1.0f;
        if (done) {
            fraction = 1.0f;
        }
        for (PropertyValuesHolder holder : this.values) {
            holder.calculateValue(fraction);
        }
        if (this.frameCallback != null) {
            this.frameCallback.doAnimationFrame(this);
        }
        return done;
    }

    public void endAnimation() {
        ANIMATIONS.get().remove(this);
        this.playingState = 0;
        this.started = false;
        this.ended = false;
        if (this.listeners != null) {
            for (AnimatorListener listener : this.listeners) {
                listener.onAnimationEnd(this);
            }
        }
    }
}
