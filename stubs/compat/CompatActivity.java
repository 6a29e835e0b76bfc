// Stand-in for appcompat's AppCompatActivity: a fragment activity whose action bar is a toolbar
// above the content, reached through getCompatActionBar().
package compat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import actionbar.ActionBarBase;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import tasks.ToolbarWrapper;

public class CompatActivity extends FragmentActivity {

    public DecorActionBar actionBar;

    public ActionBarBase getCompatActionBar() {
        return actionBar;
    }

    /** Puts the layout below a toolbar that serves as the activity's action bar. */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        setActionBar(toolbar);
        actionBar = new DecorActionBar(getActionBar(), new ToolbarWrapper(toolbar, getActionBar().getDisplayOptions()));
    }

    /** As in the toolbar wrapper: the window title does not replace a title the app set on the toolbar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        if (actionBar == null || !actionBar.decorToolbar.titleSet) super.onTitleChanged(title, color);
    }
}
