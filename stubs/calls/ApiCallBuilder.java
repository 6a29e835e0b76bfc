// Stand-in for Play services' TaskApiCall.Builder: the remote call a client's doWrite runs.
package calls;

import l1.RemoteCall;

public final class ApiCallBuilder {
    public RemoteCall call;
    /** Labels the call in the library's telemetry; the stand-in has none. */
    public int methodKey;

    public RemoteCall build() {
        return call;
    }
}
