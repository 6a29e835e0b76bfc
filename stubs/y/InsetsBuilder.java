// Stand-in for androidx.core's WindowInsetsCompat builder before API 20 (shrunk): the platform has no
// window insets, so there is nothing to build on.
package y;

public class InsetsBuilder {
}
