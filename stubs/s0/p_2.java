// Stand-in for Volley's Response.ErrorListener (shrunk): gets the failure on the main thread.
package s0;

public interface p_2 {
    void f(r_2 error);
}
