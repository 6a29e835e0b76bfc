// Stand-in for androidx Fragment, under the member names the app calls: a piece of an
// activity with its own view and lifecycle, run by FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The manager that holds this fragment, null until it is added. */
    public FragmentManager fragmentManager;
    public FragmentActivity activity;
    public View view;
    public Bundle arguments;
    public int containerId;

    /** Sets the arguments the fragment reads when it starts. */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /** The activity the fragment is attached to, or null. */
    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    /** Whether the fragment is attached and has its view. */
    public final boolean isAdded() {
        return activity != null && view != null;
    }

    /** Attached to the activity. */
    public void onAttach(Activity activity) {
    }

    /** Creates the fragment's view; null for a fragment without one. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs once the view from onCreateView exists. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** The activity started. */
    public void onStart() {
    }

    /** The activity resumed. */
    public void onResume() {
    }

    /** The answer to a permission request made from the fragment's activity. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Destroyed: the fragment is done. */
    public void onDestroy() {
    }
}
