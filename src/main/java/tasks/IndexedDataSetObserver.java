package tasks;

import android.database.DataSetObserver;
import android.view.View;

import app.trains.StationSearchFragment;

/**
 * Kind 3: the search results changed; the results list shows while it has rows, the recent
 * stations (or their empty view) otherwise.
 */
public final class IndexedDataSetObserver extends DataSetObserver {
    public final int kind;
    public final StationSearchFragment fragment;

    public IndexedDataSetObserver(int kind, StationSearchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
        // P makes a new, empty results adapter on every start, which never notifies when the
        // field is emptied; the lists are shown as it stands from the start.
        onChanged();
    }

    @Override
    public final void onChanged() {
        boolean hasResults = fragment.stationsAdapter.getCount() > 0;
        fragment.stationsList.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        View empty = fragment.recentStationsList.getEmptyView();
        if (hasResults) {
            fragment.recentStationsList.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
        } else {
            // Setting the empty view again shows the recent list, or its empty view when it has no rows.
            fragment.recentStationsList.setEmptyView(empty);
        }
    }

    @Override
    public final void onInvalidated() {
        onChanged();
    }
}
