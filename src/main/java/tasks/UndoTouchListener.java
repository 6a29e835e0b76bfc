package tasks;

import android.view.MotionEvent;
import android.view.View;

import it.renravio.android.enhancedlistview.EnhancedListView;

/**
 * Merged touch listener; kind 1 (the undo button) keeps the undo popup from hiding under the
 * finger, the only kind used.
 */
public final class UndoTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EnhancedListView list;

    public UndoTouchListener(int kind, EnhancedListView list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Makes the pending hide messages stale; false lets the click still happen.
        ++list.undoMessageWhat;
        return false;
    }
}
