// Stand-in for Volley's Response.ErrorListener (shrunk): gets the failure on the main thread.
package s0;

public interface ErrorListener {
    void f(VolleyError error);
}
