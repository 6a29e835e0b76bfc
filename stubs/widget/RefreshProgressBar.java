// Stand-in for the thin horizontal progress bar of the pull-to-refresh list.
package widget;

import android.content.Context;
import android.widget.ProgressBar;

public class RefreshProgressBar extends ProgressBar {
    public RefreshProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
