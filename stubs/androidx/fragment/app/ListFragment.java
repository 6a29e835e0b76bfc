// Stand-in for androidx ListFragment: a fragment showing a ListView.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

public class ListFragment extends Fragment {

    /** The list, found by ensureList() in the fragment's view. */
    public ListView listView;

    /** The default view: a FrameLayout holding the list. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Makes sure listView is the list of the current view. */
    public final void ensureList() {
        if (view == null) throw new IllegalStateException("Content view not yet created");
        listView = view instanceof ListView ? (ListView) view : (ListView) view.findViewById(android.R.id.list);
        if (listView == null) throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
    }
}
