// Stand-in for androidx.core's WindowInsetsCompat builder from API 30: the API 29 one, whose
// framework builder also takes insets by type from API 30.
package y;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
