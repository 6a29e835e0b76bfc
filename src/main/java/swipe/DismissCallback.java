package swipe;

import it.renravio.android.enhancedlistview.EnhancedListView;

/**
 * Removes a swiped-away row from the list's data.
 */
public interface DismissCallback {

    /**
     * Called once the row at position (data rows, headers not counted) has slid out and collapsed.
     * Returns how to undo it, or null when it cannot be undone.
     */
    UndoItem onDismiss(EnhancedListView list, int position);
}
