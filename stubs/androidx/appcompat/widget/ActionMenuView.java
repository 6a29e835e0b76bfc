// Stand-in for appcompat's ActionMenuView, handing on to the framework's: v is told of its menu's mode
// changes and item selections, A is the toolbar's click listener.
package androidx.appcompat.widget;

import android.content.Context;

import menu.MenuModeCallback;

public class ActionMenuView extends android.widget.ActionMenuView {
    public MenuModeCallback v;
    public tasks.MenuItemClickListener A;

    public ActionMenuView(Context context) {
        super(context);
    }
}
