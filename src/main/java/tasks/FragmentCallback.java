package tasks;

import android.app.Activity;

/**
 * Kind 1: what TrainDetailsFragment hands its hosting activity once the train is loaded: the
 * train's description, which the activity shows as its title.
 */
public final class FragmentCallback {
    public final int kind;
    public final Activity activity;

    public FragmentCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onDataLoaded(String description) {
        activity.setTitle(description);
    }
}
