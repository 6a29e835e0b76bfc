/*
 * Shows the details of one train in a TrainDetailsFragment. onCreate takes the station, train and
 * departure date strings from the launching intent, falls back to saved state for any that are
 * null, and passes all three to the fragment as arguments. The same three keys are written in
 * onSaveInstanceState and read back in onRestoreInstanceState. A readable station database is
 * opened in onCreate and closed in onDestroy.
 */
package it.renravio.android.tabellonetreni;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.DelayedAction;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.TransactionOp;

import compat.CompatActivity;

import tasks.FragmentCallback;

import actionbar.ActionBarBase;

import app.trains.TrainDetailsFragment;

import app.stations.StationsDbHelper;

public class TrainDetailsActivity extends CompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Opened in onCreate and closed in onDestroy; it must not be used after onDestroy.
     */
    public SQLiteDatabase database;
    public String station;
    public String train;
    public String departureDate;

    // Data transfer event to Hosting Activity
    public final FragmentCallback listener = new FragmentCallback(1, this);

    /**
     * popBackStackImmediate returns false when nothing was popped, which is the only case handed
     * to super.
     */
    @Override
    public final void onBackPressed() {
        // Try to find in Back Stack
        if (!fragmentHost.getSupportFragmentManager().popBackStackImmediate())
            super.onBackPressed(); // Back Button behaviour only outside FragmentManager
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new StationsDbHelper(this).getReadableDatabase();
        this.station = getIntent().getStringExtra("station");
        this.train = getIntent().getStringExtra("train");
        // Intent extras take priority; saved state is used only for values the intent did not
        // carry.
        this.departureDate = getIntent().getStringExtra("datapartenza");
        if (this.station == null && savedInstanceState != null)
            this.station = savedInstanceState.getString("station");
        if (this.train == null && savedInstanceState != null)
            this.train = savedInstanceState.getString("train");
        if (this.departureDate == null && savedInstanceState != null)
            this.departureDate = savedInstanceState.getString("datapartenza");
        this.setContentView(R.layout.activity_traindetails);
        ActionBarBase actionBar = this.getCompatActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TrainDetailsFragment newFragment = new TrainDetailsFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString("train", train);
        bundle.putString("station", station);
        bundle.putString("datapartenza", departureDate);
        newFragment.setArguments(bundle);
        // Attach the listener, so that the Fragment will know who to call back later
        newFragment.callback = this.listener;
        FragmentManager fragmentManager = fragmentHost.getSupportFragmentManager();
        // Replace existing top-level Fragment with a new instance
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        // enter and exit animations play when the fragment is added, popEnter and popExit when it
        // is popped.
        fragmentTransaction.enterAnim = R.anim.slide_in_right;
        fragmentTransaction.exitAnim = R.anim.slide_out_left;
        fragmentTransaction.popEnterAnim = R.anim.slide_in_left;
        fragmentTransaction.popExitAnim = R.anim.slide_out_right;
        fragmentTransaction.doAddOp(R.id.main_container, newFragment, null,
                TransactionOp.REPLACE);
        fragmentTransaction.commitInternal(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is routed through onBackPressed so that, like the back button, it pops a fragment
        // first; the item still goes to super and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and onStart, so when saved state exists these values replace those
        // taken from the intent; a key missing from the bundle sets its field to null.
        if (savedInstanceState != null) {
            this.station = savedInstanceState.getString("station");
        }
        if (savedInstanceState != null) {
            this.train = savedInstanceState.getString("train");
        }
        if (savedInstanceState != null) {
            this.departureDate = savedInstanceState.getString("datapartenza");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // Writes the keys that onCreate and onRestoreInstanceState read back.
        outState.putString("station", station);
        outState.putString("train", train);
        outState.putString("datapartenza", departureDate);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // DelayedAction(10, this) is posted to run 100 ms later on the current looper, each time
        // the activity starts.
        new Handler().postDelayed(new DelayedAction(10, this), 100);
    }
}
