// Stand-in for androidx.core's TypefaceCompat style extractor: the weight (v) and italic (w)
// of a font entry.
package r;

public interface StyleExtractor {
    int v(Object font);

    boolean w(Object font);
}
