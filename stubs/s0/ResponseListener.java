// Stand-in for Volley's Response.Listener (shrunk): gets the parsed answer on the main thread.
package s0;

public interface ResponseListener {
    void l(Object response);
}
