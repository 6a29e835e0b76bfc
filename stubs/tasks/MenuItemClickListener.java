// Stand-in for appcompat's ActionMenuView.OnMenuItemClickListener: its click method was folded
// into its one caller, so it declares none.
package tasks;

public interface MenuItemClickListener {
}
