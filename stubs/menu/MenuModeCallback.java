// Stand-in for appcompat's MenuBuilder.Callback: told when a menu changes mode (e.g. opens as a popup).
package menu;

public interface MenuModeCallback {
    void onMenuModeChange(MenuModel menu);
}
