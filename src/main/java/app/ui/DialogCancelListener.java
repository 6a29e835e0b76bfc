/*
 * When the dialog it listens to is cancelled, finishes the MapActivity passed to its constructor,
 * which closes that screen.
 */
package app.ui;

import android.content.DialogInterface;

import it.renravio.android.tabellonetreni.MapActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final MapActivity activity;

    public DialogCancelListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int geoerror = MapActivity.UNSET;
        this.activity.finish();
    }
}
