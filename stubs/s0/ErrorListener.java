// Stand-in for Volley's Response.ErrorListener: gets the failure on the main thread.
package s0;

public interface ErrorListener {
    void onErrorResponse(VolleyError error);
}
