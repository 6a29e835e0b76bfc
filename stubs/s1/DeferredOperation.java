// Stand-in for a pending operation of Play services' DeferredLifecycleHelper: queued until the
// delegate exists, then run by c().
package s1;

public interface DeferredOperation {
    void c();
}
