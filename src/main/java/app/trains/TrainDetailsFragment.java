package app.trains;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.ListFragment;

import org.json.JSONArray;
import org.json.JSONException;

import apiclient.FragmentRef;

import app.ui.adapter.TrainStopAdapter;

import it.renravio.android.tabellonetreni.R;

import requests.QueuedRequest;

import s0.ResponseListener;
import s0.ErrorListener;
import s0.VolleyError;

import t1.RequestQueue;

import tasks.FragmentCallback;
import tasks.TaskRunner;

/**
 * The stops of one train (arguments train, station and datapartenza), fetched from the train
 * information server.
 */
public final class TrainDetailsFragment extends ListFragment implements ResponseListener, ErrorListener {
    public FragmentCallback callback;
    public TrainStopAdapter stopsAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        stopsAdapter = new TrainStopAdapter(getActivity());
        ensureList();
        listView.setAdapter(stopsAdapter);
        String url = getActivity().getString(R.string.server_url) + "andamentoTreno/" + arguments.getString("station") + "/"
                + arguments.getString("train") + "/" + arguments.getString("datapartenza");
        RequestQueue.getInstance(getActivity()).add(new QueuedRequest(url, this, this));
    }

    @Override
    public final void onResponse(Object result) {
        JSONArray stops = (JSONArray) result;
        stopsAdapter.stops = stops;
        stopsAdapter.notifyDataSetChanged();
        // Once the rows are laid out, TaskRunner's default branch (no case for 29) scrolls to the current station.
        new Handler().post(new TaskRunner(stops, new FragmentRef(this), 29));
        try {
            callback.onDataLoaded(arguments.getString("train") + " " + stops.getJSONObject(0).getString("stazione")
                    + " - " + stops.getJSONObject(stops.length() - 1).getString("stazione"));
        } catch (JSONException e) {
            // An answer without stops leaves the title as it is.
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
