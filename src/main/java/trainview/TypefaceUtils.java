/*
 * Loads fonts from the assets "fonts/" folder and caches each Typeface by file name in a shared
 * table. It also applies station.ttf to every TextView inside a view tree. applyTypeface fetches
 * the font, and setChildTypefaces walks the direct children, calling back into applyTypeface for
 * nested groups.
 */
package trainview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Hashtable;

public abstract class TypefaceUtils {
    public static final Hashtable typefaceCache = new Hashtable();

    public static void applyTypeface(View viewTree) {
        if (viewTree instanceof ViewGroup) {
            // Views that are not groups are left unchanged, including a lone TextView.
            setChildTypefaces(viewTree, getTypeface(((ViewGroup)viewTree).getContext(), "station.ttf"));
        }

    }

    private static void setChildTypefaces(View v, Typeface tf) {
        // If the font fails to load, every view is left untouched.
        if (tf == null) return;

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            for(int i = 0; i < vg.getChildCount(); ++i) {
                if (vg.getChildAt(i) instanceof TextView) {
                    TextView ctv = (TextView) vg.getChildAt(i);
                    ctv.setTypeface(tf);
                } else if (vg.getChildAt(i) instanceof ViewGroup) {
                    // Nested groups fetch the typeface again, which is served from the cache after
                    // the first load.
                    applyTypeface((ViewGroup) vg.getChildAt(i));
                }
            }
        }

    }

    public static Typeface getTypeface(Context context, String typefaceName) {
        // Locking on the cache makes the check and the load atomic, so concurrent callers create
        // each font at most once.
        synchronized(typefaceCache) {
            if (!typefaceCache.containsKey(typefaceName)) {
                try {
                    AssetManager mgr = context.getAssets();
                    Typeface typeface = Typeface.createFromAsset(mgr, "fonts/" + typefaceName);
                    typefaceCache.put(typefaceName, typeface);
                } catch (Exception e) {
                    String message = "Could not get typeface '" + typefaceName + "' because " + e.getMessage();
                    Log.e("Typefaces", message);
                    // Failures are not cached, so the next call retries the asset load.
                    return null;
                }
            }

            return (Typeface) typefaceCache.get(typefaceName);
        }
    }
}
