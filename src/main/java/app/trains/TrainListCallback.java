/*
 * Merges a freshly downloaded train list, the result, into the list held when the callback was
 * built, and gives the merged list to the fragment's adapter. On error the held list is shown
 * unchanged. New rows are indexed by numeroTreno, and a later row with the same number replaces an
 * earlier one. Held rows are edited in place with a "sbrigati" flag and then filtered according to
 * the fragment's filterMode. The result must be a JSONArray.
 */
package app.trains;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s0.ResponseListener;
import s0.ErrorListener;
import s0.VolleyError;

/**
 * Callback that compares the just downloaded train list with the displayed one,
 * marks the trains that have left and updates the list adapter.
 */
public final class TrainListCallback implements ErrorListener, ResponseListener {

	public final JSONArray trains;
    public final TrainListFragment fragment;

    public TrainListCallback(TrainListFragment fragment, JSONArray trains){
        this.fragment = fragment;
		this.trains = trains;
	}

	@Override
	public final void onResponse(Object result) {
		JSONObject comparedRow;
		JSONObject currentRow;
		JSONArray newArray;
		SparseArray<JSONObject> trainsMap;
		// Mode 0: sbrigati is true when the old row was not inStazione and the new one is. Rows
		// are kept when the old row is not inStazione.
		if (fragment.filterMode == 0) {
			trainsMap = new SparseArray<>();
			for(int i = 0;i<((JSONArray) result).length();i++){
				try {
					trainsMap.put(((JSONArray) result).getJSONObject(i).getInt("numeroTreno"),((JSONArray) result).getJSONObject(i));
				} catch (JSONException e) { /* NO-OP */ }
			}
			newArray = new JSONArray();
			for(int i = 0;i<trains.length();i++){
				try {
					currentRow = trains.getJSONObject(i);
					comparedRow = trainsMap.get(trains.getJSONObject(i).getInt("numeroTreno"));
					// For example, old inStazione false and new true sets sbrigati true, and the
					// row is kept.
					if(comparedRow != null)currentRow.put("sbrigati",comparedRow.getBoolean("inStazione") && !trains.getJSONObject(i).getBoolean("inStazione"));
					if(!currentRow.getBoolean("inStazione"))newArray.put(currentRow);
				} catch (JSONException e) { /* NO-OP */ }
			}
			fragment.trainsAdapter.trains = newArray;
			fragment.trainsAdapter.notifyDataSetChanged();
		} else {
			trainsMap = new SparseArray<>();
			for(int i = 0;i<((JSONArray) result).length();i++){
				try {
					trainsMap.put(((JSONArray) result).getJSONObject(i).getInt("numeroTreno"),((JSONArray) result).getJSONObject(i));
				} catch (JSONException e) { /* NO-OP */ }
			}
			newArray = new JSONArray();
			for(int i = 0;i<trains.length();i++){
				try {
					currentRow = trains.getJSONObject(i);
					comparedRow = trainsMap.get(trains.getJSONObject(i).getInt("numeroTreno"));
					if(comparedRow != null)currentRow.put("sbrigati",currentRow.getBoolean("inStazione") && !comparedRow.getBoolean("inStazione"));
					// For example, old true and new false sets sbrigati true and keeps the row. A
					// held row that throws JSONException is dropped silently.
					if(comparedRow == null || !comparedRow.getBoolean("inStazione"))newArray.put(currentRow);
				} catch (JSONException e) { /* NO-OP */ }
			}
			fragment.trainsAdapter.trains = newArray;
			fragment.trainsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// On a failed download the previously held list is shown again without changes.
		fragment.trainsAdapter.trains = trains;
		fragment.trainsAdapter.notifyDataSetChanged();
	}

}
