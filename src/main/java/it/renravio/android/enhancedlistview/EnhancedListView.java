/*
 * A ListView whose rows can be swiped sideways to dismiss them, with an undo popup. onTouchEvent
 * finds the row under ACTION_DOWN. On ACTION_MOVE it drags and fades that row once the finger
 * passes touchSlop in a direction canSwipe allows. On ACTION_UP it either animates the row off
 * with a DismissAnimationListener or slides it back. The gesture state (downX, swipedView,
 * touchedView, swipedPosition, velocityTracker, swiping) lives in fields across these calls and is
 * reset on ACTION_UP. Dismissed views are recorded in pendingViews and pendingDismisses under
 * lock, and updateUndoButton and updateUndoText label the popup from pendingItems.
 */
package it.renravio.android.enhancedlistview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.SwipeDirections;

import e.UndoClickListener;
import e.UndoHideHandler;

import it.renravio.android.tabellonetreni.R;

import tasks.SwipeBlockingScrollListener;
import tasks.UndoTouchListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TreeSet;

import n3.AnimatorProxy;

import swipe.DismissAnimationListener;
import swipe.DismissCallback;
import swipe.UndoItem;

public class EnhancedListView extends ListView {
    /**
     * Milliseconds, read from the platform's short animation time; used for both the dismiss and
     * the slide-back animation.
     */
    public final long animationDuration;
    public DismissCallback dismissCallback;
    /**
     * When true and the undo popup is showing, every touch posts another delayed undoMessageWhat
     * message to undoHandler.
     */
    public boolean requireTouchBeforeDismiss;
    public boolean swipeEnabled;
    /**
     * Raw screen X the drag is measured from; it is moved forward on ACTION_MOVE while the drag
     * points in a direction canSwipe rejects.
     */
    public float downX;
    /**
     * Fling bounds in pixels per second from ViewConfiguration, compared on ACTION_UP with the X
     * velocity computed over 1000 ms units.
     */
    public final int maxFlingVelocity;
    public final int minFlingVelocity;
    /**
     * Incremented under lock, once per view newly added to pendingViews.
     */
    public int pendingDismisses;
    public boolean swiping;          // In the middle of swiping
    public View swipedView;          // Swiped view
    public View touchedView;         // View covered by user's finger
    public VelocityTracker velocityTracker;
    /**
     * Items waiting for undo; its size picks the popup wording, and its last element supplies the
     * single-item title.
     */
    public final ArrayList pendingItems;
    /**
     * Views whose dismiss animation has started; guarded by lock together with pendingDismisses so
     * a view is not queued twice.
     */
    public final LinkedList pendingViews;
    public final Button undoButton;
    public final TextView undoText;
    public final TreeSet pendingPositions;
    /**
     * Adapter position of swipedView with header rows subtracted; -1 when no gesture is in
     * progress.
     */
    public int swipedPosition;
    public final int touchSlop;
    public final PopupWindow undoPopup;
    public int undoMessageWhat;
    public boolean blocked;          // to be able to "block" the list view
    /**
     * Empty array used only as the monitor for the pendingViews and pendingDismisses update.
     */
    public final Object[] lock;
    /**
     * Starts at 1; with value 3 and more than one pending item, updateUndoButton shows undo_all.
     */
    public int undoMode;
    /**
     * Starts at 1 so the first touch loads getWidth(); the dismiss thresholds and the fade both
     * divide by it.
     */
    public int viewWidth;            // View width
    /**
     * Delay in milliseconds for each hide message posted from onTouchEvent.
     */
    public int undoHideDelay;
    /**
     * Set to 1 by the constructor and final; canSwipe maps it through SwipeDirections.ordinal.
     */
    public final int swipeDirection;
    public final UndoHideHandler undoHandler;
    /**
     * Display density, used to turn the popup height from dp into pixels.
     */
    public final float density;



    /**
     * Sets the defaults, reads touch slop, fling limits and animation time from the platform, and
     * builds the undo popup from R.layout.undo_popup with its button's click and touch listeners.
     * The popup height is 56 dp in pixels, e.g. density 2.0 gives 112 px.
     */
    public EnhancedListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lock = new Object[0];
        int direction = 1;
        this.undoMode = 1;
        this.requireTouchBeforeDismiss = true;
        this.swipeDirection = direction;
        this.undoHideDelay = 5000;
        this.pendingItems = new ArrayList();
        this.pendingPositions = new TreeSet();
        this.pendingViews = new LinkedList();
        this.viewWidth = 1;
        this.undoHandler = new UndoHideHandler(this, 0);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        View popupView = ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(R.layout.undo_popup, null);
        this.undoButton = popupView.findViewById(R.id.undo);
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.undoButton.setOnTouchListener(new UndoTouchListener(1, this));
        this.undoText = popupView.findViewById(R.id.text);
        this.undoPopup = new PopupWindow(popupView);
        this.undoPopup.setAnimationStyle(R.style.fade_animation);
        this.density = this.getResources().getDisplayMetrics().density;
        this.undoPopup.setHeight((int)(density * 56.0f));
        this.setOnScrollListener(new SwipeBlockingScrollListener(1, this));
    }

    /**
     * Tells whether an offset or velocity f points in a direction swipeDirection allows. f is
     * negated in right-to-left layouts (layout direction 1 is View.LAYOUT_DIRECTION_RTL). So in
     * case 1, f = -40 gives -40 < 0 and true in LTR, but 40 and false in RTL. Case 2 is the
     * reverse, case 3 and any other ordinal allow both, and f = 0 fails cases 1 and 2.
     */
    public final boolean canSwipe(float f) {
        boolean z = true;
        int i = this.getLayoutDirection() == 1 ? -1 : 1;
        switch (SwipeDirections.ordinal(swipeDirection)) {
            case 1:
                return (float)i * f < 0.0f ? z : false;
            case 3:
                return true;
            case 2:
                return (float)i * f > 0.0f ? z : false;
        }

        return z;
    }

    /**
     * Labels the undo button: undo_all only when more than one item is pending and undoMode is 3,
     * otherwise undo.
     */
    public static void updateUndoButton(EnhancedListView enhancedListView) {
        String string;
        if (enhancedListView.pendingItems.size() > 1 && enhancedListView.undoMode == 3) {
            string = enhancedListView.getResources().getString(R.string.undo_all);
        } else {
            string = enhancedListView.getResources().getString(R.string.undo);
        }

        enhancedListView.undoButton.setText(string);
    }

    /**
     * Builds the popup message from pendingItems. More than one item gives n_items_deleted with
     * the count. Exactly one gives that item's title, a space and item_removed, or, with no title,
     * item_removed with its first character upper-cased in the Italian locale. An empty list sets
     * null text.
     */
    public static void updateUndoText(EnhancedListView enhancedListView) {
        String text = null;
        if (enhancedListView.pendingItems.size() > 1) {
            text = enhancedListView.getResources().getString(R.string.n_items_deleted, enhancedListView.pendingItems.size());
        } else if (enhancedListView.pendingItems.size() >= 1) {
            String stringBuilder = ((UndoItem)enhancedListView.pendingItems.get(enhancedListView.pendingItems.size() - 1)).getTitle();
            if (stringBuilder == null) {
                stringBuilder = enhancedListView.getResources().getString(R.string.item_removed);
                text = stringBuilder.toUpperCase(Locale.ITALIAN).substring(0, 1) + stringBuilder.substring(1, stringBuilder.length());
            } else  {
                String itemRemoved = stringBuilder;
                text = itemRemoved + " " + enhancedListView.getResources().getString(R.string.item_removed);
            }

        }

        enhancedListView.undoText.setText(text);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {

        if (!this.swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        } else {
            // Each touch while the popup shows posts another undoMessageWhat message, delayed by
            // undoHideDelay ms (5000 by default).
            if (this.requireTouchBeforeDismiss && this.undoPopup.isShowing()) {
                this.undoHandler.sendMessageDelayed(this.undoHandler.obtainMessage(this.undoMessageWhat), (long)this.undoHideDelay);
            }

            // The width is loaded lazily and reloaded on any touch while it is still below 2, e.g.
            // before the list has been laid out.
            if (this.viewWidth < 2) {
                this.viewWidth = this.getWidth();
            }

            switch (motionEvent.getActionMasked()) {
                default:
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A blocked list handles it as a plain ListView.
                    if (this.blocked) {
                        return super.onTouchEvent(motionEvent);
                    } else {
                        Rect child = new Rect();
                        int childCount = this.getChildCount();
                        // Raw coordinates are screen-based; subtracting the list's on-screen
                        // location puts them in the frame of the children's hit rectangles.
                        int[] location = new int[2];
                        this.getLocationOnScreen(location);
                        int rawX = (int)motionEvent.getRawX() - location[0];
                        int rawY = (int)motionEvent.getRawY() - location[1];

                        // Scanning starts at child index getHeaderViewsCount(), and the first
                        // child whose hit rectangle holds the point becomes both swipedView and
                        // touchedView.
                        for(int index = this.getHeaderViewsCount(); index < childCount; ++index) {
                            View childView = this.getChildAt(index);
                            if (childView != null) {
                                childView.getHitRect(child);
                                if (child.contains(rawX, rawY)) {
                                    this.swipedView = childView;
                                    this.touchedView = childView;
                                    break;
                                }
                            }
                        }

                        // A VelocityTracker is obtained only when a row was hit, and the down
                        // event is added so the velocity covers the whole gesture.
                        if (this.swipedView != null) {
                            this.downX = motionEvent.getRawX();
                            this.swipedPosition = this.getPositionForView(this.swipedView) - this.getHeaderViewsCount();
                            this.velocityTracker = VelocityTracker.obtain();
                            this.velocityTracker.addMovement(motionEvent);
                        }

                        // ListView still sees the down event for its own press and scroll
                        // handling; returning true keeps the following events coming here.
                        super.onTouchEvent(motionEvent);
                        return true;
                    }
                case MotionEvent.ACTION_UP:
                    // There is nothing to do unless ACTION_DOWN found a row.
                    if (this.velocityTracker == null) {
                        break;
                    }
                    float deltaX = motionEvent.getRawX() - this.downX;
                    this.velocityTracker.addMovement(motionEvent);
                    // Velocities are in pixels per second; only their magnitudes are compared,
                    // while the fling direction comes from the signed getXVelocity().
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = Math.abs(this.velocityTracker.getXVelocity());
                    float velocityY = Math.abs(this.velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // Dismisses when the row is dragged past half the width, e.g. 541 px on a 1080
                    // px view. It also dismisses on a mostly horizontal fling in an allowed
                    // direction within the fling limits, dragged either way at least 20% of the
                    // width (216 px).
                    if (Math.abs(deltaX) > this.viewWidth / 2 && this.swiping) {
                        dismiss = true;
                        // In this branch the direction follows the sign of deltaX, and canSwipe is
                        // not consulted.
                        dismissRight = deltaX > 0.0f;
                    } else if (this.minFlingVelocity <= velocityX && velocityX <= this.maxFlingVelocity && velocityY < velocityX && this.swiping && this.canSwipe(this.velocityTracker.getXVelocity()) && Math.abs(deltaX) >= (float)this.viewWidth * 0.2f) {
                        dismiss = true;
                        dismissRight = this.velocityTracker.getXVelocity() > 0.0f;
                    }

                    if (dismiss) {
                        View dismissedView = this.swipedView;
                        View downView = this.touchedView;
                        int dismissedPosition = this.swipedPosition;
                        boolean alreadyPending;
                        // The contains check and the counter update happen together under lock, so
                        // a view already queued is neither counted nor added again.
                        synchronized(this.lock) {
                            alreadyPending = this.pendingViews.contains(dismissedView);
                            if (!alreadyPending) {
                                ++this.pendingDismisses;
                                this.pendingViews.add(dismissedView);
                            }
                        }

                        // A view that is already being dismissed is not animated again
                        if (!alreadyPending) {
                            // The chain receives the dismissed view, viewWidth signed by
                            // dismissRight, 0, animationDuration and a DismissAnimationListener
                            // holding the saved position and both views. The locals are copied
                            // because the fields are cleared just below.
                            m3.ViewPropertyAnimator.b(dismissedView).e(dismissRight ? (float)this.viewWidth : -((float)this.viewWidth)).a(0.0f).c(this.animationDuration).d(new DismissAnimationListener(dismissedPosition, dismissedView, downView, this));
                        }
                    } else if (this.swiping) {
                        // Released without dismissal: the same chain is given swipedView, 0, 1 and
                        // no listener.
                        m3.ViewPropertyAnimator.b(this.swipedView).e(0.0f).a(1.0f).c(this.animationDuration).d(null);
                    }

                    // Gesture state is cleared on every ACTION_UP that had a tracker, whatever the
                    // outcome; swipedPosition -1 marks no row.
                    this.velocityTracker = null;
                    this.downX = 0.0F;
                    this.swipedView = null;
                    this.touchedView = null;
                    this.swipedPosition = -1;
                    this.swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.velocityTracker != null && !this.blocked) {
                        this.velocityTracker.addMovement(motionEvent);
                        float offsetX = motionEvent.getRawX() - this.downX;
                        // In a rejected direction the anchor follows the finger, so the offset
                        // counts only from where movement turned allowed; e.g. in case 1 under
                        // LTR, a finger moving 30 px right keeps offsetX at 0.
                        if (!this.canSwipe(offsetX)) {
                            this.downX = motionEvent.getRawX();
                            offsetX = 0.0F;
                        } else if (Math.abs(offsetX) > (float)this.touchSlop) {
                            this.swiping = true;
                            this.requestDisallowInterceptTouchEvent(true);
                            MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL | motionEvent.getActionIndex() << 8);
                            super.onTouchEvent(cancelEvent);
                        }

                        // swiping stays true until ACTION_UP, so a later move in a rejected
                        // direction puts the row back at offset 0 rather than releasing it.
                        if (this.swiping) {
                            View translatedView = this.swipedView;
                            // When needsProxy holds, offset and alpha are written through the
                            // view's AnimatorProxy, each only when it changed; otherwise the View
                            // setters are used.
                            boolean needsProxy = AnimatorProxy.v;
                            if (needsProxy) {
                                AnimatorProxy proxy = AnimatorProxy.e(translatedView);
                                if (proxy.q != offsetX) {
                                    proxy.c();
                                    proxy.q = offsetX;
                                    proxy.b();
                                }
                            } else {
                                translatedView.setTranslationX(offsetX);
                            }
                            View fadedView = this.swipedView;
                            // Alpha falls linearly to 0 at half the width and is clamped to [0,
                            // 1]; e.g. viewWidth 1080 and offsetX ±270 give 1 - 540/1080 = 0.5,
                            // and ±540 or more gives 0.
                            float alpha = Math.max(0.0f, Math.min(1.0f, 1.0f - Math.abs(offsetX) * 2.0f / (float)this.viewWidth));
                            if (needsProxy) {
                                AnimatorProxy proxy = AnimatorProxy.e(fadedView);
                                if (proxy.k != alpha) {
                                    proxy.k = alpha;
                                    View proxiedView = (View) proxy.i.get();
                                    if (proxiedView != null) {
                                        proxiedView.invalidate();
                                    }
                                }
                            } else {
                                fadedView.setAlpha(alpha);
                            }
                            // The move is consumed while swiping, so ListView does not scroll.
                            return true;
                        }
                    }
            }

            return super.onTouchEvent(motionEvent);
        }
    }
}
