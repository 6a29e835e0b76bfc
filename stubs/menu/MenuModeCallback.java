// Stand-in for appcompat's MenuBuilder.Callback: told when a menu changes mode (e.g. opens as a popup)
// and when one of its items is selected.
package menu;

import android.view.MenuItem;

public interface MenuModeCallback {
    void onMenuModeChange(MenuModel menu);

    /** True when the selection was handled. */
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
