/*
 * Turns the trains JSON array into list rows inflated from train_item. getView clears a row and
 * then fills the place, number, delay, time and binary texts. It colors them by row parity, shows
 * a blinking marker for trains flagged sbrigati, and stores the train number, origin code and
 * start date as view tags. getCount and getItem both read the trains field, so rows are built from
 * whatever array it holds when the list asks for them.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.renravio.android.tabellonetreni.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trainview.TrainFieldNames;

/**
 * Each row is one JSON train object. The JSON key for each column is looked up in
 * TrainFieldNames.fieldNames, first by tableType and then by the TextView id.
 */
public final class TrainListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Resources resources;
    public final int tableType;
    /**
     * May be null, which getCount reports as an empty list.
     */
    public JSONArray trains;

    public TrainListAdapter(Context context, int tableType) {
        this.inflater = LayoutInflater.from(context);
        this.tableType = tableType;
        this.resources = context.getResources();
    }

    public final int getCount() {
        return trains == null ? 0 : trains.length();
    }

    public final Object getItem(int position) {
        try {
            // getJSONObject throws JSONException for an index out of range or for a non-object
            // element. The row then gets null and getView leaves it as it is.
            return trains.getJSONObject(position);
        } catch (JSONException ignored) {
            return null;
        }
    }

    public final long getItemId(int position) {
        // Ids are only positions, so they do not follow a train when the array changes.
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        int resId;
        if (convertView == null) {
            // The row is inflated with a null root, so the layout params of the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.train_item, null);
        }
        JSONObject jsonObject = (JSONObject) getItem(position);
        if (jsonObject != null) {
            // A recycled row is cleared first, so a field missing below leaves it blank rather
            // than showing or opening an earlier train.
            for (int id : new int[]{R.id.textView_train_place, R.id.textView_train_number, R.id.textView_train_delay, R.id.textView_train_time, R.id.textView_train_binary}) {
                ((TextView) convertView.findViewById(id)).setText("");
            }
            convertView.setTag(R.id.trainId, null);
            convertView.setTag(R.id.originStationId, null);
            convertView.setTag(R.id.startingDate, null);
            try {
                // Even and odd positions alternate: position 4 takes the even background and text
                // color, and position 5 takes the odd ones.
                if (position % 2 == 0) {
                    resId = R.drawable.default_table_row_even_bg;
                } else {
                    resId = R.drawable.default_table_row_odd_bg;
                }
                int color = this.resources.getColor((position % 2) == 0 ? R.color.default_table_row_even_fg : R.color.default_table_row_odd_fg);
                ((TextView) convertView.findViewById(R.id.textView_train_place)).setText(jsonObject.getString((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_place)));
                ((TextView) convertView.findViewById(R.id.textView_train_place)).setTextColor(color);
                ((TextView) convertView.findViewById(R.id.textView_train_number)).setText("" + jsonObject.getInt((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_number)));
                ((TextView) convertView.findViewById(R.id.textView_train_number)).setTextColor(color);
                // A positive delay shows as minutes with an apostrophe, so 7 gives "7'". A delay
                // of zero or less leaves the text blank.
                if (jsonObject.getInt((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_delay)) > 0) {
                    ((TextView) convertView.findViewById(R.id.textView_train_delay)).setText(jsonObject.getInt((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_delay)) + "'");
                } else {
                    ((TextView) convertView.findViewById(R.id.textView_train_delay)).setText("");
                }
                ((TextView) convertView.findViewById(R.id.textView_train_delay)).setTextColor(color);
                ((TextView) convertView.findViewById(R.id.textView_train_time)).setText(jsonObject.getString((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_time)));
                ((TextView) convertView.findViewById(R.id.textView_train_time)).setTextColor(color);
                // The binary field name from fieldNames is a format template. Filling it with
                // "Effettivo" and then "Programmato" yields the keys for the actual value and the
                // scheduled value.
                String binaryRealFieldName = String.format((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_binary), new Object[]{"Effettivo"});
                String binaryScheduledFieldName = String.format((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_binary), new Object[]{"Programmato"});
                // The actual value wins. When it is the text "null", the scheduled value is used,
                // and when both are "null" the text stays blank. getString throws on a missing
                // key, which ends binding in the catch.
                if (jsonObject.getString(binaryRealFieldName) == null || jsonObject.getString(binaryRealFieldName).equals("null")) {
                    if (jsonObject.getString(binaryScheduledFieldName) == null || jsonObject.getString(binaryScheduledFieldName).equals("null")) {
                        ((TextView) convertView.findViewById(R.id.textView_train_binary)).setText("");
                    } else {
                        ((TextView) convertView.findViewById(R.id.textView_train_binary)).setText(jsonObject.getString(binaryScheduledFieldName));
                    }
                } else {
                    ((TextView) convertView.findViewById(R.id.textView_train_binary)).setText(jsonObject.getString(binaryRealFieldName));
                }
                ((TextView) convertView.findViewById(R.id.textView_train_binary)).setTextColor(color);
                // has() makes the flag optional, so an absent sbrigati counts as false.
                if (jsonObject.has("sbrigati") && jsonObject.getBoolean("sbrigati")) {
                    // The background is set on every bind and started by hand, because an
                    // AnimationDrawable does not run by itself.
                    convertView.findViewById(R.id.view_train_inStation).setBackgroundResource(R.drawable.blinking_red);
                    Drawable backgroundDrawable = convertView.findViewById(R.id.view_train_inStation).getBackground();
                    if (backgroundDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) backgroundDrawable).start();
                    }
                    convertView.findViewById(R.id.view_train_inStation).setVisibility(View.VISIBLE);
                } else {
                    // 4 is View.INVISIBLE, so the marker keeps its space in the row.
                    convertView.findViewById(R.id.view_train_inStation).setVisibility(4);
                }
                // The background and the tags are set last. A JSONException above leaves the
                // background from the row's earlier use and the tags still cleared to null.
                convertView.setBackgroundResource(resId);
                // Every tag holds a string: the train number as text, the "codOrigine" value and
                // the "dataPartenzaTreno" value.
                convertView.setTag(R.id.trainId, "" + jsonObject.getInt((String) ((SparseArray) TrainFieldNames.fieldNames.get(this.tableType)).get(R.id.textView_train_number)));
                convertView.setTag(R.id.originStationId, "" + jsonObject.getString("codOrigine"));
                convertView.setTag(R.id.startingDate, "" + jsonObject.getString("dataPartenzaTreno"));
            } catch (JSONException e) {
                // A missing or mistyped field ends binding at that point. Fields already set stay
                // set, and later ones stay blank.
            }
        }
        return convertView;
    }
}
