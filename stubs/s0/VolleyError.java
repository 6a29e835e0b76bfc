// Stand-in for Volley's VolleyError: a failed request; its message names the HTTP status if any.
package s0;

public final class VolleyError extends Exception {

    /** statusCode is the HTTP status, 0 when no answer came (connection or parse failure). */
    public VolleyError(int statusCode, Throwable cause) {
        super(cause != null ? cause.toString() : "HTTP " + statusCode, cause);
    }
}
