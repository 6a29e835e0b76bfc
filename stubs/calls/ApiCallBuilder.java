// Stand-in for Play services' TaskApiCall.Builder: the remote call a client's doWrite runs.
package calls;

import l1.c_2;

public final class ApiCallBuilder {
    public c_2 call;
    /** Labels the call in the library's telemetry; the stand-in has none. */
    public int methodKey;

    public c_2 build() {
        return call;
    }
}
