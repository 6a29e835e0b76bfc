package apiclient;

import androidx.fragment.app.Fragment;

/** The fragment whose list TaskRunner's default branch scrolls (a TrainDetailsFragment). */
public final class FragmentRef {
    public final Fragment fragment;

    public FragmentRef(Fragment fragment) {
        this.fragment = fragment;
    }
}
