/*
 * Activity that shows a GeofenceFragment in main_container and returns RESULT_OK when the user
 * leaves it with back or with the action bar's up button.
 */
package it.renravio.android.tabellonetreni;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.DelayedRunnable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.TransactionOp;

import compat.CompatActivity;

import actionbar.ActionBarBase;

import trains.GeofenceFragment;

public class GeofenceManagerActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geofence_manager);

        FragmentManager fragmentManager = this.fragmentHost.getSupportFragmentManager();
        // A replace transaction with slide animations: in from the right and out to the left going
        // forward, the reverse when popped.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
	    transaction.enterAnim = R.anim.slide_in_right;
	    transaction.exitAnim = R.anim.slide_out_left;
	    transaction.popEnterAnim = R.anim.slide_in_left;
	    transaction.popExitAnim = R.anim.slide_out_right;
	    transaction.doAddOp(R.id.main_container, new GeofenceFragment(), null, TransactionOp.REPLACE);
	    transaction.commitInternal(true);
    }

    @Override
    public final void onStart() {

        super.onStart();

        Handler handler = new Handler();

        // DelayedRunnable with code 13 and this activity runs 100 ms after each start.
        handler.postDelayed(new DelayedRunnable(13, this), 100);

	    ActionBarBase actionBar = this.getCompatActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onBackPressed() {

		// The result is set before calling super, which may finish the activity, so the caller
		// receives RESULT_OK.
		setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Up is handled as back, so it also returns RESULT_OK; super is still called afterwards
        // and its value returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
