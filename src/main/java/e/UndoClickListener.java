package e;

import android.view.View;

import it.renravio.android.enhancedlistview.EnhancedListView;

import swipe.UndoItem;

import java.util.ArrayList;

/**
 * The undo button: undoes the newest pending item, or all of them in undoMode 3 ("undo all").
 */
public final class UndoClickListener implements View.OnClickListener {
    public final EnhancedListView list;

    public UndoClickListener(EnhancedListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        ArrayList items = list.pendingItems;
        if (!items.isEmpty()) {
            if (list.undoMode == 3) {
                // Newest first: each row goes back at the position it had when it was dismissed.
                for (int i = items.size() - 1; i >= 0; i--) {
                    ((UndoItem) items.get(i)).undo();
                }
                items.clear();
            } else {
                ((UndoItem) items.remove(items.size() - 1)).undo();
            }
        }
        // Hide messages sent before this click are stale now.
        ++list.undoMessageWhat;
        EnhancedListView.updateUndoText(list);
        EnhancedListView.updateUndoButton(list);
        if (items.isEmpty()) {
            list.undoPopup.dismiss();
        } else if (!list.requireTouchBeforeDismiss) {
            list.undoHandler.sendMessageDelayed(list.undoHandler.obtainMessage(list.undoMessageWhat), list.undoHideDelay);
        }
    }
}
