// Stand-in for appcompat's WindowDecorActionBar: the action bar of a CompatActivity, over its toolbar.
package compat;

import android.app.ActionBar;

import actionbar.ActionBarBase;

import tasks.ToolbarWrapper;

public final class DecorActionBar extends ActionBarBase {
    public final ActionBar bar;
    public final ToolbarWrapper decorToolbar;

    public DecorActionBar(ActionBar bar, ToolbarWrapper decorToolbar) {
        this.bar = bar;
        this.decorToolbar = decorToolbar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        decorToolbar.displayOptions = bar.getDisplayOptions();
    }
}
