// Stand-in for appcompat's ActionMenuPresenter.OverflowPopup: the popup of an action bar's overflow menu.
package tasks;

import menu.PopupMenuHelper;

public final class OverflowMenuPopup extends PopupMenuHelper {
}
