// Stand-in for Volley's VolleyError (shrunk): a failed request, with the HTTP status when there was one.
package s0;

public final class r_2 extends Exception {

    /** HTTP status, 0 when no answer came (connection or parse failure) */
    public final int statusCode;

    public r_2(int statusCode, Throwable cause) {
        super(cause != null ? cause.toString() : "HTTP " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
