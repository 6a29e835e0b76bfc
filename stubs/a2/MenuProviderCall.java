// Stand-in for a helper left where a menu provider's call was cut as unreachable (no provider type
// is in the app): l is applied to the provider right before "throw null", and does nothing with it.
package a2;

public final class MenuProviderCall {
    public static void l(Object provider) {
    }
}
