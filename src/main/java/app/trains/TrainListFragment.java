/*
 * Shows one station's trains in a list and reloads them on request. onViewCreated reads the
 * station code and mode, then onRefreshTriggered builds the URL and queues the request. onResponse
 * or onErrorResponse takes the answer and posts a RefreshTask with the mode. The periodic flag is
 * set anew for each request and picks how the answer is applied.
 */
package app.trains;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import org.json.JSONArray;

import app.ui.adapter.TrainListAdapter;

import it.renravio.android.tabellonetreni.R;

import requests.QueuedRequest;

import s0.ResponseListener;
import s0.ErrorListener;
import s0.VolleyError;

import t1.RequestQueue;

/**
 * One page of the train table: the departures (mode 0) or the arrivals (mode 1) of a station,
 * fetched from the train information server. A pull, or the first load, shows the answer as it
 * is; the periodic refresh hands it to TrainListCallback, which marks and drops the trains that
 * have moved on.
 */
public final class TrainListFragment extends PullToRefreshFragment implements ResponseListener, ErrorListener {

    public TrainListAdapter trainsAdapter;
    public int filterMode;
    public String stationCode;
    public boolean periodic;
    public final Handler refreshHandler = new Handler();
    public final RefreshTask periodicRefresh = new RefreshTask(this, 2);

    @Override
    public final void onViewCreated(View view, Bundle savedState) {
        stationCode = arguments.getString("it.example.android.tabellonetreni_station_code");
        filterMode = arguments.getInt("mode");
        // Reused when it already exists, so a recreated view keeps the trains loaded before.
        if (trainsAdapter == null) trainsAdapter = new TrainListAdapter(getActivity(), filterMode);
        super.onViewCreated(view, savedState);
        ensureList();
        listView.setAdapter(trainsAdapter);
        // Fetches only when nothing has been loaded yet.
        if (trainsAdapter.trains == null) onRefreshTriggered(false);
    }

    @Override
    public final void onStart() {
        // Removing first leaves one pending periodic refresh if onStart runs again; it fires 15 s
        // later on the uptime clock.
        refreshHandler.removeCallbacks(periodicRefresh);
        refreshHandler.postAtTime(periodicRefresh, SystemClock.uptimeMillis() + 1000 * 15);
    }

    @Override
    public final void onDestroy() {
        refreshHandler.removeCallbacks(periodicRefresh);
        super.onDestroy();
    }

    @Override
    public final void onRefreshTriggered(boolean withGesture) {
        super.onRefreshTriggered(withGesture);
        // A pull, or the first load with trains still null, gives false.
        periodic = !withGesture && trainsAdapter.trains != null;
        // Mode 0 asks for partenze/, any other mode for arrivi/.
        String url = getActivity().getString(R.string.server_url) + (filterMode == 0 ? "partenze/" : "arrivi/") + stationCode;
        RequestQueue.getInstance(getActivity()).add(new QueuedRequest(url, this, this));
    }

    @Override
    public final void onResponse(Object result) {
        if (periodic) {
            new TrainListCallback(this, trainsAdapter.trains).onResponse(result);
        } else {
            trainsAdapter.trains = (JSONArray) result;
            trainsAdapter.notifyDataSetChanged();
        }
        refreshHandler.post(new RefreshTask(this, filterMode));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Errors also go to TrainListCallback, with trains null if nothing loaded yet.
        new TrainListCallback(this, trainsAdapter.trains).onErrorResponse(error);
        refreshHandler.post(new RefreshTask(this, filterMode));
    }
}
