/*
 * Binds station rows from a cursor. Each row shows the "name" column and, when distances holds a
 * value for the row's "_id", a formatted distance; otherwise the distance view is hidden.
 * Subclasses change only the row layout through getItemLayoutId, which newView inflates. getItem
 * turns the cursor positioned by the base class into a Station.
 */
package app.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.station.Station;

import app.widget.CursorAdapterBase;

import it.renravio.android.tabellonetreni.R;

public class StationCursorAdapter extends CursorAdapterBase {
    /**
     * Keyed by the integer "_id" column, with Double distances in meters as values. While it is
     * null, no row shows a distance.
     */
    public SparseArray distances;

    public StationCursorAdapter(FragmentActivity activity) {
        super(activity, false);
    }

    public int getItemLayoutId() {
        return R.layout.station_item;
    }

    @Override
    public final View newView(Context context, ViewGroup parent) {
        // The row is inflated against parent for its layout params but not attached, since the
        // list attaches it itself.
        return LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
    }

    @Override
    public final void bindView(View view, Cursor cursor) {
        int id;
        ((TextView) view.findViewById(R.id.station_name)).setText(cursor.getString(cursor.getColumnIndex("name")));
        if (this.distances != null && view.findViewById(R.id.station_distance) != null) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
            Double distanceMeters = (Double) this.distances.get(id);
            String unit;
            double distance;
            if (distanceMeters != null) {
                distance = distanceMeters.doubleValue();
                // Distances of 1000 m and over switch to kilometres: 1534.0 becomes "1.53 km",
                // while 640.0 gives "640.00 m". The decimal separator follows the default locale.
                if (distance >= 1000.0d) {
                    distance /= 1000.0d;
                    unit = "km";
                } else {
                    unit = "m";
                }
                ((TextView) view.findViewById(R.id.station_distance)).setText(String.format("%.2f ".concat(unit), new Object[]{Double.valueOf(distance)}));
                view.findViewById(R.id.station_distance).setVisibility(View.VISIBLE);
            } else {
                // 8 is View.GONE, so a station without a known distance takes no space in the row.
                view.findViewById(R.id.station_distance).setVisibility(8);
            }
        } else if (view.findViewById(R.id.station_distance) != null) {
            view.findViewById(R.id.station_distance).setVisibility(8);
        }
    }

    @Override
    public final Object getItem(int position) {
        return Station.fromCursor((Cursor) super.getItem(position));
    }
}
