// Stand-in for androidx.core's WindowInsetsCompat builder before API 20: the platform has no
// window insets, so there is nothing to build on.
package y;

public class InsetsBuilder {
}
