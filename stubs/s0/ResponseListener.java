// Stand-in for Volley's Response.Listener: gets the parsed answer on the main thread.
package s0;

public interface ResponseListener {
    void onResponse(Object response);
}
