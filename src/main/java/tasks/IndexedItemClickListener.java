package tasks;

import android.view.View;
import android.widget.AdapterView;

import app.trains.PullToRefreshFragment;

/**
 * Kind 2: the train list's own click listener; it hands the row's click on to the listener the
 * pager gave the page.
 */
public final class IndexedItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final PullToRefreshFragment fragment;

    public IndexedItemClickListener(int kind, PullToRefreshFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.externalItemClickListener != null) {
            fragment.externalItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
