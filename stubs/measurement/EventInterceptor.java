// Stand-in for Firebase measurement's event interceptor: the callers only set and compare it.
package measurement;

public interface EventInterceptor {
}
