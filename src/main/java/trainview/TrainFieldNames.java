/*
 * Holds a static two-level lookup from a mode index (0 or 1) and a text-view id to a field name,
 * plus a network check. Index 0 maps to destination and departure names, and index 1 to origin and
 * arrival names. The platform names contain a %s format placeholder.
 */
package trainview;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import it.renravio.android.tabellonetreni.R;

public abstract class TrainFieldNames {
    public static final SparseArray fieldNames;

    static {
        // The outer keys 0 and 1 must exist before the inner puts below, which cast the results of
        // get() and would throw NullPointerException on a missing key.
        fieldNames = new SparseArray();
        fieldNames.put(0, new SparseArray());
        fieldNames.put(1, new SparseArray());
        ((SparseArray)fieldNames.get(0)).put(R.id.textView_train_place, "destinazione");
        ((SparseArray)fieldNames.get(1)).put(R.id.textView_train_place, "origine");
        ((SparseArray)fieldNames.get(0)).put(R.id.textView_train_delay, "ritardo");
        ((SparseArray)fieldNames.get(1)).put(R.id.textView_train_delay, "ritardo");
        ((SparseArray)fieldNames.get(0)).put(R.id.textView_train_number, "numeroTreno");
        ((SparseArray)fieldNames.get(1)).put(R.id.textView_train_number, "numeroTreno");
        ((SparseArray)fieldNames.get(0)).put(R.id.textView_train_time, "compOrarioPartenza");
        ((SparseArray)fieldNames.get(1)).put(R.id.textView_train_time, "compOrarioArrivo");
        ((SparseArray)fieldNames.get(0)).put(R.id.textView_train_binary, "binario%sPartenzaDescrizione");
        ((SparseArray)fieldNames.get(1)).put(R.id.textView_train_binary, "binario%sArrivoDescrizione");
    }

    public static boolean isNetworkAvailable(FragmentActivity context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection, and a network that is still connecting counts
        // as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
