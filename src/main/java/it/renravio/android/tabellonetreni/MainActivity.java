/*
 * Opens the stations database, empties the request queue's disk cache, and shows a
 * StationSearchFragment in main_container. Back first clears a non-empty search list and leaves
 * only when the list is already empty. The database helper is closed in onDestroy.
 */
package it.renravio.android.tabellonetreni;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.DelayedAction;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.TransactionOp;

import compat.CompatActivity;

import java.io.File;

import app.net.NetLog;

import app.stations.StationsDbHelper;

import app.net.cache.DiskBasedCache;

import t1.RequestQueue;

import app.trains.StationSearchFragment;

public class MainActivity extends CompatActivity {

	public SQLiteDatabase database;
	public StationsDbHelper databaseHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	    databaseHelper = new StationsDbHelper(this);

		// A failure on the first open is retried once; if the second call also throws, the
		// exception propagates out of onCreate.
		try {

			database = databaseHelper.getWritableDatabase();

		} catch (Exception ignored) {

			database = databaseHelper.getWritableDatabase(); // Nuovo tentativo
		}

		setContentView(R.layout.activity_main);

		// Svuota la cache su disco
		DiskBasedCache cache = RequestQueue.getInstance(this).cache;
		// The file deletion, entry clearing and size reset run under the cache's monitor, so code
		// synchronizing on the cache sees them as one step.
		synchronized (cache) {
			File[] files = cache.rootDirectory.get().listFiles();
			// listFiles() returns null when the directory is missing or unreadable; then only the
			// in-memory entries and size are reset.
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
			cache.entries.clear();
			cache.totalSize = 0L;
			NetLog.log("Cache cleared.");
		}

		FragmentManager fragmentManager = this.fragmentHost.getSupportFragmentManager();
		BackStackRecord transaction = new BackStackRecord(fragmentManager);
		transaction.enterAnim = R.anim.slide_in_right;
		transaction.exitAnim = R.anim.slide_out_left;
		transaction.popEnterAnim = R.anim.slide_in_left;
		transaction.popExitAnim = R.anim.slide_out_right;
		transaction.doAddOp(R.id.main_container, new StationSearchFragment(), null, TransactionOp.REPLACE);
		transaction.commitInternal(true);
	}

	@Override
	public final void onBackPressed() {

		Fragment fragment = fragmentHost.getSupportFragmentManager().findFragmentById(R.id.main_container);

		if (fragment instanceof StationSearchFragment) {

			StationSearchFragment stationSearchFragment = ((StationSearchFragment) fragment);

			// The count is read before the adapter is cleared, since afterwards it would always be
			// 0.
			boolean hasStations = stationSearchFragment.stationsAdapter.getCount() > 0;

			stationSearchFragment.loadStationsByIds(null, null);
			stationSearchFragment.stationsAdapter.distances = null;
			stationSearchFragment.stationsAdapter.changeCursor(null);

			// Il primo "backpress" serve ad azzerare lista di ricerca
			if (!hasStations) super.onBackPressed();

		} else {

			// Esce
			super.onBackPressed();
		}
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();
		databaseHelper.close();
	}

	@Override
	public final void onStart() {

		super.onStart();

		Handler handler = new Handler();

		// DelayedAction with code 7 and this activity runs 100 ms after each start.
		handler.postDelayed(new DelayedAction(7, this), 100);
	}
}
