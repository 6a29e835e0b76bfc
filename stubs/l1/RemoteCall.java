// Stand-in for Play services' RemoteCall: a call run on a service client, which settles the
// completion source (an async.PendingResult) it is given.
package l1;

public interface RemoteCall {
    void m(AnyClient client, Object completionSource);
}
