// Stand-in for androidx FragmentActivity: an activity whose fragments its FragmentManager runs.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {

    /** The fragment host; fragmentHost.getSupportFragmentManager() is the activity's fragment manager. */
    public final Host fragmentHost = new Host(new FragmentManager(this));

    public static final class Host {
        public final FragmentManager manager;

        public Host(FragmentManager manager) {
            this.manager = manager;
        }

        public FragmentManager getSupportFragmentManager() {
            return manager;
        }
    }

    /** A <fragment android:name=... android:id=...> tag in a layout adds that fragment there. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        String android = "http://schemas.android.com/apk/res/android";
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(attrs.getAttributeValue(android, "name")).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragment.containerId = attrs.getAttributeResourceValue(android, "id", 0);
        fragmentHost.manager.inflated = (ViewGroup) parent;
        fragmentHost.manager.add(fragment, 0);
        fragmentHost.manager.inflated = null;
        // A viewless fragment throws NullPointerException here; androidx throws
        // IllegalStateException.
        fragment.view.setId(fragment.containerId);
        return fragment.view;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragmentHost.manager.moveTo(FragmentManager.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentHost.manager.moveTo(FragmentManager.RESUMED);
    }

    @Override
    public void onPause() {
        // Fragments get no pause or stop callback here, unlike androidx; only the state drops.
        fragmentHost.manager.state = FragmentManager.STARTED;
        super.onPause();
    }

    @Override
    public void onStop() {
        fragmentHost.manager.state = FragmentManager.CREATED;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragmentHost.manager.destroy();
        super.onDestroy();
    }

    /** Hands the answer on to the fragments, which ask through this activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every added fragment hears each result; androidx routes it only to the fragment that
        // asked.
        for (Fragment fragment : new java.util.ArrayList<>(fragmentHost.manager.added)) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
