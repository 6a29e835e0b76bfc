// Stand-in for appcompat's MenuPopupHelper: shows a menu's view in a popup anchored on a view,
// through the framework's PopupWindow.
package menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupMenuHelper {
    /** The menu's items as a view. */
    public View contentView;
    public View anchorView;
    public PopupWindow popup;

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    // The stand-in shows no title, so showTitle changes nothing.
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (useOffsets) {
            popup.showAsDropDown(anchorView, xOffset, yOffset);
        } else {
            popup.showAsDropDown(anchorView);
        }
    }
}
