// Stand-in for appcompat's MenuBuilder: the menu whose mode changes are told to its callback.
package menu;

public class MenuModel {
    public MenuModeCallback callback;
}
