package androidx.activity;

import android.location.Location;
import android.location.LocationManager;

import app.trains.StationSearchFragment;

/**
 * Kind 14: the location wait of StationSearchFragment. When no usable fix has come within the
 * wait, the last known fix is tried; onLocationChanged keeps its accuracy rule, so an inaccurate
 * one leaves the updates running.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                StationSearchFragment fragment = (StationSearchFragment) target;
                Location last = fragment.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last == null) last = fragment.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (last != null) fragment.onLocationChanged(last);
                break;
            }
            default:
                ((android.app.Activity) target).invalidateOptionsMenu();
        }
    }
}
