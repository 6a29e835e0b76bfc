package tasks;

import android.widget.AbsListView;

import it.renravio.android.enhancedlistview.EnhancedListView;

/**
 * Merged scroll listener; kind 1 (EnhancedListView) blocks swipes while the list scrolls by touch,
 * the only kind used.
 */
public final class SwipeBlockingScrollListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final EnhancedListView list;

    public SwipeBlockingScrollListener(int kind, EnhancedListView list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        list.blocked = scrollState == SCROLL_STATE_TOUCH_SCROLL;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
