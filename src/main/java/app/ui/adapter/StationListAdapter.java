/*
 * Picks the station row layout by layoutType: 0 gives the geofence station layout and any other
 * value the recent station layout. Binding stays with the parent, which skips the distance when
 * the layout lacks that view.
 */
package app.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import it.renravio.android.tabellonetreni.R;

public final class StationListAdapter extends StationCursorAdapter {
    public final int layoutType;

    public StationListAdapter(int layoutType, FragmentActivity activity) {
        super(activity);
        this.layoutType = layoutType;
    }

    @Override
    public final int getItemLayoutId() {
        switch (this.layoutType) {
            case 0:
                return R.layout.geofence_station_item;
            default:
                return R.layout.recent_station_item;
        }
    }
}
