// Stand-in for Play services' binder-proxy helper: flags is only read, to load the helper before proxy work.
package signin;

public final class ProxyAccessor {
    public static int flags;
}
