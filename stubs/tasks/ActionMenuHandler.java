// Stand-in for appcompat's ActionMenuPresenter: the action bar's menu, its view, and the overflow
// popup opened (by TaskRunner type 0) once the view is attached.
package tasks;

import android.view.View;

import menu.MenuModel;

public final class ActionMenuHandler {
    public MenuModel menu;
    public View menuView;
    /** The overflow popup that is showing, once shown. */
    public OverflowMenuPopup overflowPopup;
    /** The posted runnable that opens the overflow popup, until it has run. */
    public Runnable pendingOpenRunnable;
}
