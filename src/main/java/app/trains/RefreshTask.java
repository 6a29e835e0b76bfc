package app.trains;

import android.os.SystemClock;

import trainview.TrainFieldNames;

/**
 * Runnable that stops the refresh of the train list or, in its periodic mode,
 * refreshes the trains when the network is available and runs again after 15 seconds.
 */
public final class RefreshTask implements Runnable {

	public final TrainListFragment fragment;
	public final int mode;

	public RefreshTask(TrainListFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Modes 0 and 1 both only stop refreshing; any other mode polls.
		switch (mode) {
		case 0:
			fragment.stopRefreshing();
			break;
		case 1:
			fragment.stopRefreshing();
			break;
		default:
			if (TrainFieldNames.isNetworkAvailable(fragment.getActivity()))fragment.onRefreshTriggered(false);
			// The task is reposted every 15 s even without network, so polling keeps running until
			// periodicRefresh is removed from refreshHandler.
			fragment.refreshHandler.postAtTime(fragment.periodicRefresh, SystemClock.uptimeMillis() + 1000 * 15);
		}
	}

}
