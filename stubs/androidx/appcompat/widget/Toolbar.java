// Stand-in for appcompat's Toolbar, handing on to the framework's; G holds the menu providers.
package androidx.appcompat.widget;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar {
    public final MenuHost G = new MenuHost();

    public Toolbar(Context context) {
        super(context);
    }

    /** appcompat's MenuHostHelper: the menu providers (c) whose items the toolbar's menu shows. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();
    }
}
