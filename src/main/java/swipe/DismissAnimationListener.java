package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import it.renravio.android.enhancedlistview.EnhancedListView;

/**
 * Ends a dismiss: once the row has slid out, collapses it, then hands it to the dismiss callback
 * and shows the undo popup. Rows dismissed while others still animate wait in pendingPositions
 * (ordered by position) and go to the callback together when the last one ends.
 */
public final class DismissAnimationListener extends AnimatorListenerAdapter
        implements ValueAnimator.AnimatorUpdateListener, Comparable<DismissAnimationListener> {
    public final int position;
    public final View dismissedView;
    public final View downView;
    public final EnhancedListView list;
    public ViewGroup.LayoutParams params;
    public int originalHeight;
    public ValueAnimator collapse;

    public DismissAnimationListener(int position, View dismissedView, View downView, EnhancedListView list) {
        this.position = position;
        this.dismissedView = dismissedView;
        this.downView = downView;
        this.list = list;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation != collapse) {
            // The slide ended: the row's height goes to 0 so the rows below move up.
            params = downView.getLayoutParams();
            originalHeight = params.height;
            collapse = ValueAnimator.ofInt(downView.getHeight(), 0).setDuration(list.animationDuration);
            collapse.addUpdateListener(this);
            collapse.addListener(this);
            collapse.start();
            return;
        }
        boolean last;
        synchronized (list.lock) {
            --list.pendingDismisses;
            list.pendingViews.remove(dismissedView);
            list.pendingPositions.add(this);
            last = list.pendingDismisses == 0;
        }
        if (!last) {
            return;
        }
        if (list.undoMode == 1) {
            // One undo level: only the newest dismiss can be undone.
            list.pendingItems.clear();
        }
        // Highest position first, so the lower positions still point at their rows.
        for (Object pending : list.pendingPositions.descendingSet()) {
            UndoItem item = list.dismissCallback.onDismiss(list, ((DismissAnimationListener) pending).position);
            if (item != null) {
                list.pendingItems.add(item);
            }
        }
        // The views are recycled for other rows, so they get their look back.
        for (Object pending : list.pendingPositions) {
            ((DismissAnimationListener) pending).reset();
        }
        list.pendingPositions.clear();
        if (!list.pendingItems.isEmpty()) {
            // Hide messages of an earlier popup are stale now.
            ++list.undoMessageWhat;
            EnhancedListView.updateUndoText(list);
            EnhancedListView.updateUndoButton(list);
            // At most 400 dp wide, 15 dp above the list's bottom edge.
            list.undoPopup.setWidth((int) Math.min(list.density * 400.0f, list.getWidth() * 0.9f));
            list.undoPopup.showAtLocation(list, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, (int) (list.density * 15.0f));
            if (!list.requireTouchBeforeDismiss) {
                list.undoHandler.sendMessageDelayed(list.undoHandler.obtainMessage(list.undoMessageWhat), list.undoHideDelay);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.height = (Integer) animation.getAnimatedValue();
        downView.setLayoutParams(params);
    }

    public void reset() {
        dismissedView.setAlpha(1.0f);
        dismissedView.setTranslationX(0.0f);
        params.height = originalHeight;
        downView.setLayoutParams(params);
    }

    @Override
    public int compareTo(DismissAnimationListener other) {
        return Integer.compare(position, other.position);
    }
}
