package it.renravio.android.tabellonetreni;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.DelayedRunnable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import compat.CompatActivity;

import actionbar.ActionBarBase;

import trains.GeofenceFragment;

public class GeofenceManagerActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geofence_manager);

        FragmentManager fragmentManager = this.n.a();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
	    // All four animation fields are set before f() adds GeofenceFragment to main_container.
	    transaction.b = R.anim.slide_in_right;
	    transaction.c = R.anim.slide_out_left;
	    transaction.d = R.anim.slide_in_left;
	    transaction.e = R.anim.slide_out_right;
	    transaction.f(R.id.main_container, new GeofenceFragment(), null, 2);
	    transaction.d(true);
    }

    @Override
    public final void onStart() {

        super.onStart();

        Handler handler = new Handler();

        // Runs 100 ms after onStart, not during it.
        handler.postDelayed(new DelayedRunnable(13, this), 100);

	    ActionBarBase actionBar = this.getCompatActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onBackPressed() {

		// Set before super.onBackPressed() so the result is in place when the activity closes.
		setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The home button goes through onBackPressed, so it sets RESULT_OK too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
