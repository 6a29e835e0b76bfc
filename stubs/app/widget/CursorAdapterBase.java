// Stand-in for androidx CursorAdapter with its two-argument newView and bindView, handing on to
// the framework's CursorAdapter.
package app.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class CursorAdapterBase extends CursorAdapter {

    public CursorAdapterBase(Context context, boolean autoRequery) {
        // Always starts with no cursor, whereas CursorAdapter's own constructor takes one.
        super(context, null, autoRequery);
    }

    public abstract View newView(Context context, ViewGroup parent);

    public abstract void bindView(View view, Cursor cursor);

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, parent);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        bindView(view, cursor);
    }
}
