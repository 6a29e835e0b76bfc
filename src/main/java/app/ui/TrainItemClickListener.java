/*
 * Opens the details screen for a train row when it is clicked. If the network is available, it
 * reads the train number, the origin station code and the start date from the row view's tags and
 * starts TrainDetailsActivity with them as extras. Otherwise it shows the no_connection text in a
 * toast.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import trainview.TrainFieldNames;

import it.renravio.android.tabellonetreni.R;
import it.renravio.android.tabellonetreni.TrainDetailsActivity;
import it.renravio.android.tabellonetreni.TrainTableActivity;

public final class TrainItemClickListener implements AdapterView.OnItemClickListener {
    public final TrainTableActivity activity;

    public TrainItemClickListener(TrainTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SparseIntArray pagetitles = TrainTableActivity.PAGE_TITLES;
        Context context = this.activity;
        if(TrainFieldNames.isNetworkAvailable(this.activity)) {
            // The tags must hold Strings set when the row was bound: a tag of another type throws
            // ClassCastException, and a missing tag puts a null extra.
            String trainNumber = (String) view.getTag(R.id.trainId);
            String stationCode = (String) view.getTag(R.id.originStationId);
            String originDate = (String) view.getTag(R.id.startingDate);
            Intent trainDetails = new Intent(context, TrainDetailsActivity.class);
            // These extra keys must stay in step with the code that reads them.
            trainDetails.putExtra("station", stationCode);
            trainDetails.putExtra("train", trainNumber);
            trainDetails.putExtra("datapartenza", originDate);
            context.startActivity(trainDetails);
        } else {
            // The same activity is read again as a Context for the string lookup and the toast.
            Context context2 = this.activity;
            String text = context2.getString(R.string.no_connection);
            Toast.makeText(context2, text, 1).show();
        }
    }
}
