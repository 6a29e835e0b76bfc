// Stand-in for appcompat's ActionBar.
package actionbar;

public abstract class ActionBarBase {
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);
}
