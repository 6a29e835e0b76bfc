package app.trains;

import android.content.pm.PackageManager;
import android.Manifest;
import android.view.View;

import compat.Permissions;

import support.ActivityPermissions;

/**
 * Kind 0: the locate button; it starts the location updates, or asks for the location permission
 * with request code 123, whose answer StationSearchFragment.M handles. Kind 1: a tap on the search
 * field ends a location search, so the field is for typing again.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final StationSearchFragment fragment;
    public final int kind;

    public SearchClickListener(StationSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            if (Permissions.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fragment.startLocationUpdates();
            } else {
                ActivityPermissions.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
            }
        } else {
            fragment.loadStationsByIds(null, null);
        }
    }
}
