// Stand-in for androidx.core's WindowInsetsCompat builder for API 29 (shrunk): hands on to the
// framework's WindowInsets.Builder.
package y;

import android.view.WindowInsets;

public class d1_2 extends f1_2 {
    public final WindowInsets.Builder a = new WindowInsets.Builder();
}
