package androidx.activity;

import android.app.Activity;

/**
 * Runnables the activities post 100 ms after onStart (kinds 7, 8, 10, 11), and the map's marker
 * step (kind 9).
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                // The station's marker opens its info window, the short name over the full name,
                // once the camera is on it; without a marker there is nothing to open.
                if (target != null) ((c2.Marker) target).showInfoWindow();
                break;
            default:
                // Once the activity is showing, its options menu is built again from its state.
                ((Activity) target).invalidateOptionsMenu();
        }
    }
}
