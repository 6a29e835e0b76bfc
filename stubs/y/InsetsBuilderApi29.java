// Stand-in for androidx.core's WindowInsetsCompat builder for API 29: nothing builds insets
// through it, so it holds no framework WindowInsets.Builder.
package y;

public class InsetsBuilderApi29 extends InsetsBuilder {
}
