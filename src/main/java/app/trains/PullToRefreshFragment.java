/*
 * List fragment with a pull-down-to-refresh gesture on top of its ListView. onViewCreated adds a
 * thin progress bar, an inflated "continue" hint view and, if blurEnabled, a blur overlay to a
 * RelativeLayout or FrameLayout container, and makes itself the list's touch listener. onTouch
 * follows a vertical drag that starts with the list at its top: the bar shows the drag distance,
 * passing refreshThreshold arms a refresh, and releasing an armed pull calls onRefreshTriggered.
 * That method switches the bar to indeterminate and pushes the list down by progressHeight, and
 * stopRefreshing undoes both. The gesture shares pulling, touchStartY and readyToRefresh across
 * events, and blurEnabled has to be set before onViewCreated runs.
 */
package app.trains;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.fragment.app.FragmentActivity;

import it.renravio.android.tabellonetreni.R;

import tasks.IndexedItemClickListener;

import widget.RefreshProgressBar;

/**
 * Abstract list fragment that implements pull to refresh.
 */
public abstract class PullToRefreshFragment extends ListFragment implements View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Created only when blurEnabled is true in onViewCreated and null otherwise, which is why
     * showRefreshing checks it for null.
     */
    public View blurOverlay;

    /**
     * Read only in onViewCreated, so changing it later neither adds nor removes the overlay.
     */
    public boolean blurEnabled;

    /**
     * Pull distance in pixels (200dp) that arms a refresh. It is also the progress bar's max, so
     * the bar is full exactly when the pull arms.
     */
    public int             refreshThreshold;
    public int continueHeight;
    /**
     * Its listener hides continueView when the roll-out ends.
     */
    public Animation       rollOutAnimation;
    public Animation       rollInAnimation;
    public RefreshProgressBar      progressBar;
    public View            continueView;
    /**
     * 4dp in pixels, used as the bar's height and as the list's top margin during a refresh, so
     * the list sits just below the bar.
     */
    public int             progressHeight;
    /**
     * True while the latest ACTION_MOVE is beyond refreshThreshold. It is cleared on every
     * ACTION_UP.
     */
    public boolean         readyToRefresh;
    /**
     * Set on each ACTION_UP: true when the bar's progress stayed under 5% of its max.
     */
    public boolean         refreshSkipped;
    /**
     * Y of the touch the current pull is measured from. It is reset when a pull starts during a
     * move.
     */
    public float           touchStartY;
    /**
     * True once a gesture has begun, or reached, the list's top, so ACTION_MOVE drives the bar.
     */
    public boolean         pulling;
    /**
     * True only while a refresh is shown with an indeterminate bar, not while the user is still
     * pulling.
     */
    public boolean         refreshing;
    public AdapterView.OnItemClickListener externalItemClickListener;
    /**
     * Installed on the list at the end of onViewCreated, for every container type.
     */
    public final IndexedItemClickListener itemClickListener = new IndexedItemClickListener(2, this);

    public PullToRefreshFragment(){
        new Handler();
    }

    @Override
    public void onViewCreated(final View container, Bundle savedState) {
        // Converts dp to pixels with the display density; for example 200dp at density 2.0 gives
        // 400 px, and 4dp gives 8 px.
        refreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, container.getContext().getResources().getDisplayMetrics());
        progressHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, container.getContext().getResources().getDisplayMetrics());
        continueHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, container.getContext().getResources().getDisplayMetrics());
        final LayoutInflater mInflater = LayoutInflater.from(container.getContext());
        rollInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.roll_in_top);
        rollOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.roll_out_top);
        rollOutAnimation.setAnimationListener(new HidePullViewListener(this));
        if (blurEnabled) {
            blurOverlay = new View(getActivity());
            blurOverlay.setVisibility(View.INVISIBLE);
        }
        // Only these two container types get the bar, the continue view and the touch listener.
        // Any other container gets just the item click listener below.
        if (container instanceof RelativeLayout) {
            LayoutParams barParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            barParam.height = progressHeight;
            barParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            progressBar = new RefreshProgressBar(container.getContext());
            // A fixed id, so the blur overlay can be laid out BELOW the bar.
            progressBar.setId(256);
            progressBar.setIndeterminate(false);
            // Progress is set to the raw pull distance in pixels, so with max equal to the
            // threshold the bar is full when a release would refresh.
            progressBar.setMax(refreshThreshold);
            ensureList();
            listView.setOnTouchListener(this);
            ensureList();
            // Turns off the list's own over-scroll effect at its edges, since the pull is shown by
            // the bar instead.
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.refresh_progress_draw));
            progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.refresh_progress_indeterminate_draw));
            LayoutParams continueParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            continueParam.height = continueHeight;
            continueParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Inflated without a parent and then added with explicit params. It is added before
            // the progress bar, so the bar draws on top of it. It starts invisible until
            // toggleContinueView shows it.
            continueView = mInflater.inflate(R.layout.view_continue_to_refresh, null);
            continueView.setVisibility(View.INVISIBLE);
            ((RelativeLayout) container).addView(continueView, continueParam);
            ((RelativeLayout) container).addView(progressBar, barParam);
            if (blurEnabled) {
                LayoutParams blurParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Placing the overlay below the bar keeps the bar visible above the blurred
                // snapshot.
                blurParams.addRule(RelativeLayout.BELOW, progressBar.getId());
                ((RelativeLayout) container).addView(blurOverlay, blurParams);
            }
            // Starts with the bar hidden and refreshing false.
            showRefreshing(false);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams barParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            barParam.gravity = Gravity.TOP;
            barParam.height = progressHeight;
            progressBar = new RefreshProgressBar(container.getContext());
            // Transparent background, so only the progress drawable shows over the list.
            progressBar.setBackgroundResource(android.R.color.transparent);
            progressBar.setIndeterminate(false);
            progressBar.setMax(refreshThreshold);
            ensureList();
            listView.setOnTouchListener(this);
            ensureList();
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.refresh_progress_draw));
            progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.refresh_progress_indeterminate_draw));
            FrameLayout.LayoutParams pullParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            pullParams.gravity = Gravity.TOP;
            pullParams.height = continueHeight;
            continueView = mInflater.inflate(R.layout.view_continue_to_refresh, null);
            continueView.setVisibility(View.INVISIBLE);
            ((FrameLayout) container).addView(continueView, pullParams);
            ((FrameLayout) container).addView(progressBar, barParam);
            if (blurEnabled) {
                FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The bar was just created, so its measured height may still be 0 here. The margin
                // then comes mostly from progressHeight.
                blurParams.topMargin = barParam.height + progressBar.getMeasuredHeight();
                ((FrameLayout) container).addView(blurOverlay, blurParams);
            }
            showRefreshing(false);
        }
        ensureList();
        listView.setOnItemClickListener(itemClickListener);
        ensureList();
    }

    /**
     * Moves the list down by pos pixels by editing its top margin. Negative values and a detached
     * fragment are ignored, and layout params other than FrameLayout or RelativeLayout ones are
     * left unchanged.
     */
    public final void setContentTopMargin(int pos) {
        if (!isAdded() || pos < 0) return;
        ensureList();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).topMargin = pos;
            ensureList();
            listView.setLayoutParams(params);
            return;
        }
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).topMargin = pos;
            ensureList();
            listView.setLayoutParams(params);
        }
    }

    /**
     * Does nothing while a refresh is already showing. The bar is made indeterminate before
     * showRefreshing(true), because showRefreshing sets refreshing only when the bar is already
     * indeterminate.
     */
    public void onRefreshTriggered(boolean withGesture) {
        if (!refreshing) {
            progressBar.setIndeterminate(true);
            showRefreshing(true);
            setContentTopMargin(progressHeight);
        }
    }

    /**
     * Order matters: showRefreshing(false) runs while the bar is still indeterminate, so its blur
     * branch hides the overlay and shows the list again. Only after that is the bar reset to
     * determinate.
     */
    public final void stopRefreshing() {
        showRefreshing(false);
        setContentTopMargin(0);
        progressBar.setIndeterminate(false);
    }

    /**
     * An empty list counts as at the top. Otherwise only the top of the first visible child is
     * compared with 0.
     */
    public final boolean isListAtTop() {
        ensureList();
        if (listView.getChildCount() == 0) {
            return true;
        }
        ensureList();
        return listView.getChildAt(0).getTop() == 0;
    }

    public final void showRefreshing(boolean show) {
        // Set before the isAdded check, so the flag changes even when the views are not touched.
        refreshing = show && progressBar.isIndeterminate();
        if (!isAdded()) {
            return;
        }
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // The blur is taken only for an indeterminate bar and only once, while the overlay is
            // still hidden. A determinate pull shows just the bar.
            if (progressBar.isIndeterminate() && blurOverlay != null && blurOverlay.getVisibility() == View.INVISIBLE) {
                // shows a blurred snapshot of the list while refreshing
                ensureList();
                View blurredView = listView;
                blurredView.setDrawingCacheEnabled(true);
                blurredView.buildDrawingCache();
                // With no drawing cache available the blur step is skipped and the list stays
                // visible.
                Bitmap bm = blurredView.getDrawingCache();
                if (bm != null) {
                    FragmentActivity activity = getActivity();
                    // A mutable copy with the same config serves as the target for the blurred
                    // pixels.
                    Bitmap fastBlurred = bm.copy(bm.getConfig(), true);
                    RenderScript rs = RenderScript.create(activity);
                    Allocation input = Allocation.createFromBitmap(rs, bm, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                    Allocation output = Allocation.createTyped(rs, input.getType());
                    ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    // Radius in pixels; ScriptIntrinsicBlur accepts values from above 0 up to 25.
                    script.setRadius(5);
                    script.setInput(input);
                    script.forEach(output);
                    output.copyTo(fastBlurred);
                    // Destroying the context releases its allocations and script with it.
                    rs.destroy();
                    blurOverlay.setBackgroundDrawable(new BitmapDrawable(getResources(), fastBlurred));
                    // The list is hidden and the blurred picture of it is shown in its place until
                    // showRefreshing(false).
                    blurredView.setVisibility(View.INVISIBLE);
                    blurOverlay.setVisibility(View.VISIBLE);
                }
            }
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            // The list is restored only while the bar is indeterminate, which is why
            // stopRefreshing resets the bar afterwards.
            if (progressBar.isIndeterminate()) {
                if (blurOverlay != null && blurOverlay.getVisibility() == View.VISIBLE) {
                    ensureList();
                    View blurredView = listView;
                    blurOverlay.setVisibility(View.INVISIBLE);
                    blurredView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Showing sets the view visible and runs roll-in. Hiding only starts roll-out on a visible
     * view, and HidePullViewListener makes it invisible when the roll-out ends.
     */
    public final void toggleContinueView(boolean willDisplay) {
        if (!isAdded()) return;
        if (willDisplay) {
            continueView.setVisibility(View.VISIBLE);
            continueView.startAnimation(rollInAnimation);
        } else {
            if (continueView.getVisibility() == View.VISIBLE)
                continueView.startAnimation(rollOutAnimation);
        }
    }

    /**
     * ACTION_DOWN at the list top starts a pull and consumes the event. ACTION_MOVE sets progress
     * to the pull distance in px and arms a refresh past refreshThreshold. ACTION_UP refreshes
     * when armed and otherwise resets the bar and margin. Events not consumed go on to
     * listView.onTouchEvent.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final float currentY = event.getY();
        event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down at the list's top starts a pull. It is consumed, so the list never sees
                // that down.
                touchStartY = currentY;
                pulling = isListAtTop();
                if (pulling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                /*
                 * less than 5% progress is seen as a random touch
                 */
                refreshSkipped = progressBar.getProgress() < progressBar.getMax() * .05f;
                // An armed release starts the refresh. Otherwise the bar is hidden, the list
                // margin reset and the progress cleared.
                if (readyToRefresh) {
                    onRefreshTriggered(true);
                } else {
                    showRefreshing(false);
                    setContentTopMargin(0);
                    progressBar.setProgress(0);
                }
                if (continueView.getVisibility() == View.VISIBLE)
                    toggleContinueView(false);
                // An armed release is consumed and never reaches the list. An unarmed one is
                // passed on below.
                if (readyToRefresh) {
                    readyToRefresh = false;
                    return true;
                }
                readyToRefresh = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    // Example: start 100, current 550 gives 450 px. That is over a 400 px
                    // threshold, so the refresh arms and the hint text switches. Upward drags give
                    // negative values, which ProgressBar clamps to 0.
                    progressBar.setProgress((int) (currentY - touchStartY));
                    if (currentY - touchStartY > refreshThreshold) {
                        readyToRefresh = true;
                    } else {
                        readyToRefresh = false;
                    }
                    if (!readyToRefresh) {
                        ((TextView) continueView.findViewById(R.id.continue_text)).setText(R.string.continue_to_refresh);
                    } else {
                        ((TextView) continueView.findViewById(R.id.continue_text)).setText(R.string.lascia);
                    }
                    // The hint view is shown only for a downward drag.
                    if (continueView.getVisibility() == View.INVISIBLE && currentY > touchStartY)
                        toggleContinueView(true);
                    // A downward pull is consumed and shows the bar. The bar is still determinate,
                    // so refreshing stays false and no blur is taken.
                    if (currentY > touchStartY && pulling) {
                        showRefreshing(true);
                        return true;
                    }
                } else if (isListAtTop()) {
                    pulling = true;
                    touchStartY = currentY;
                }
                break;
        }
        // Events that were not consumed are passed to the list by hand, and its result is
        // returned.
        ensureList();
        return listView.onTouchEvent(event);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) { /* NO-OP */ }

    @Override
    public final void onScroll(final AbsListView view, final int one, final int two, final int three) { /* NO-OP */ }

}
