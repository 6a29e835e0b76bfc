package e;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import it.renravio.android.enhancedlistview.EnhancedListView;

/**
 * Merged handler; kind 0 (EnhancedListView.undoHandler) hides the undo popup, the only kind used.
 * Messages carry the undoMessageWhat they were sent with, so any bump of it makes them stale.
 */
public final class UndoHideHandler extends Handler {
    public final EnhancedListView list;
    public final int kind;

    public UndoHideHandler(EnhancedListView list, int kind) {
        super(Looper.getMainLooper());
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == list.undoMessageWhat) {
            // The rows are already gone from the data; dropping the items ends the chance to undo.
            list.pendingItems.clear();
            list.undoPopup.dismiss();
        }
    }
}
