// Stand-in for Volley's Response.Listener (shrunk): gets the parsed answer on the main thread.
package s0;

public interface o_2 {
    void l(Object response);
}
