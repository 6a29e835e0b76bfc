// Stand-in for appcompat's ToolbarWidgetWrapper: the toolbar behind a DecorActionBar and the title
// state the app sets on it directly.
package tasks;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper {
    public final Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    /** ActionBar display options; 8 (DISPLAY_SHOW_TITLE) shows the title. */
    public int displayOptions;

    public ToolbarWrapper(Toolbar toolbar, int displayOptions) {
        this.toolbar = toolbar;
        this.displayOptions = displayOptions;
    }
}
