// Stand-in for androidx FragmentManager: attaches fragments' views into their containers and runs
// their lifecycle along with the activity's.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class FragmentManager {
    public static final int CREATED = 0;
    public static final int STARTED = 1;
    public static final int RESUMED = 2;

    public final FragmentActivity host;
    /** The fragments whose views are in place, in the order they were added. */
    public final ArrayList<Fragment> added = new ArrayList<>();
    /** Every fragment attached to the activity, detached pages included. */
    public final ArrayList<Fragment> active = new ArrayList<>();
    public int state = CREATED;
    /** The parent of a <fragment> tag being inflated: the tag's view goes there, not into a container. */
    public ViewGroup inflated;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** The last added fragment in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    /** Pops the back stack; no transaction here is added to it, so there is never one to pop. */
    public boolean popBackStackImmediate() {
        return false;
    }

    public void execute(BackStackRecord record) {
        for (TransactionOp op : record.ops) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case TransactionOp.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.containerId == fragment.containerId && old != fragment) remove(old);
                    }
                    add(fragment, op.enterAnim);
                    break;
                case TransactionOp.REMOVE:
                    remove(fragment);
                    break;
                case TransactionOp.DETACH:
                    if (added.remove(fragment)) destroyView(fragment);
                    break;
                default: // add (1), ATTACH
                    add(fragment, op.enterAnim);
            }
        }
    }

    public void add(Fragment fragment, int enterAnim) {
        if (added.contains(fragment)) return;
        if (fragment.activity == null) {
            fragment.fragmentManager = this;
            fragment.activity = host;
            active.add(fragment);
            fragment.onAttach(host);
        }
        added.add(fragment);
        ViewGroup container = inflated != null ? inflated : fragment.containerId == 0 ? null : (ViewGroup) host.findViewById(fragment.containerId);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.view = view;
        if (view != null) {
            if (container != null && inflated == null) container.addView(view);
            fragment.onViewCreated(view, null);
            if (enterAnim != 0) view.startAnimation(AnimationUtils.loadAnimation(host, enterAnim));
        }
        if (state >= STARTED) fragment.onStart();
        if (state >= RESUMED) fragment.onResume();
    }

    public void remove(Fragment fragment) {
        if (added.remove(fragment)) destroyView(fragment);
        active.remove(fragment);
        fragment.onDestroy();
        fragment.activity = null;
        fragment.fragmentManager = null;
    }

    public void destroyView(Fragment fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        fragment.view = null;
    }

    /** Moves every added fragment along with the activity: STARTED runs onStart, RESUMED runs onResume. */
    public void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (newState == STARTED) fragment.onStart();
            if (newState == RESUMED) fragment.onResume();
        }
    }

    public void destroy() {
        for (Fragment fragment : new ArrayList<>(active)) remove(fragment);
    }
}
