// Stand-in for androidx.core's WindowInsetsCompat builder for API 20-28: the platform has
// window insets but no builder for them.
package y;

public class InsetsBuilderApi20 extends InsetsBuilder {
}
