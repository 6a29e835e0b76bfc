/*
 * Turns the stops JSON array into rows inflated from train_stop_item. getView clears a row and
 * reads the five stop flags. It then shows the station name, the scheduled time as HH:mm and any
 * positive delay, and sets the name bold for the current station. The flags are packed into a
 * status value for the StationRailIndicator, and the station id is kept as the row tag.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.renravio.android.tabellonetreni.R;
import it.renravio.android.tabellonetreni.core.view.StationRailIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrainStopAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * May be null, which getCount reports as an empty list.
     */
    public JSONArray stops;
    /**
     * One formatter per adapter, used from getView. It formats in the device's default time zone,
     * and Locale.US fixes the digits.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public TrainStopAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return stops == null ? 0 : stops.length();
    }

    public final Object getItem(int position) {
        try {
            // An index out of range or a non-object element gives null, and getView then leaves
            // the row untouched.
            return stops.getJSONObject(position);
        } catch (JSONException ignored) {
            return null;
        }
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.train_stop_item, null);
        }
        JSONObject jsonObject = (JSONObject) getItem(position);
        if (jsonObject != null) {
            // A recycled row is cleared first, so a field missing below leaves it blank rather
            // than showing an earlier stop.
            for (int id : new int[]{R.id.textView_stop, R.id.textView_time, R.id.textView_delay}) {
                ((TextView) convertView.findViewById(id)).setText("");
            }
            convertView.setTag(R.id.stationId, null);
            try {
                // All five flags are required; a missing one throws and the row's texts stay blank.
                boolean last = jsonObject.getBoolean("last");
                boolean first = jsonObject.getBoolean("first");
                boolean thisStation = jsonObject.getBoolean("stazioneCorrente");
                boolean depReal = jsonObject.getBoolean("partenzaReale");
                boolean arrReal = jsonObject.getBoolean("arrivoReale");
                ((TextView) convertView.findViewById(R.id.textView_stop)).setText(jsonObject.getString("stazione"));
                JSONObject jsonDateTime = jsonObject.getJSONObject("fermata");
                // The value is in milliseconds since the epoch. A time of 14:05 in the local zone
                // shows as "14:05".
                long milis = jsonDateTime.getLong("programmata");
                Date date = new Date(milis);
                String dateString = this.timeFormat.format(date);
                ((TextView) convertView.findViewById(R.id.textView_time)).setText(dateString);
                // A delay of 3 shows as "3'". A delay of zero or less leaves the text blank.
                if (jsonDateTime.getInt("ritardo") > 0) {
                    ((TextView) convertView.findViewById(R.id.textView_delay)).setText(jsonDateTime.getString("ritardo") + "'");
                } else {
                    ((TextView) convertView.findViewById(R.id.textView_delay)).setText("");
                }
                // status bit flags for the rail indicator
                int res = 0;
                if (depReal) {
                    // Bits are ORed into res, so several can be set together. A first stop that
                    // has departed and is the current station gives 65536 | 268435456 | 4096 =
                    // 268505088.
                    res = 0 | 65536;
                }
                // The arrival bit is set only when departure is not real, so at most one of these
                // two bits is present.
                if (arrReal && !depReal) {
                    res |= 1048576;
                }
                if (first) {
                    res |= 268435456;
                }
                if (last) {
                    res |= 16777216;
                }
                if (thisStation) {
                    res |= 4096;
                }
                // Style 1 is Typeface.BOLD. The explicit NORMAL branch resets a recycled row that
                // was bold.
                if (thisStation) {
                    ((TextView) convertView.findViewById(R.id.textView_stop)).setTypeface(null, 1);
                } else {
                    ((TextView) convertView.findViewById(R.id.textView_stop)).setTypeface(null, Typeface.NORMAL);
                }
                ((StationRailIndicator) convertView.findViewById(R.id.stationRailIndicator_transit)).setStationStatus(res);
                // The tag is set last, so any JSONException above leaves it null from the clearing
                // step.
                convertView.setTag(R.id.stationId, jsonObject.getString("id"));
            } catch (JSONException e) {
            }
        }
        return convertView;
    }
}
