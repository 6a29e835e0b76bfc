// Stand-in for androidx's ObjectsCompat.equals under its shrunk name (androidx.emoji2.text.a0_2.q).
package androidx.emoji2.text;

import java.util.Objects;

public final class a0_2 {

    /** Null-safe equals. */
    public static boolean q(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
