// Stand-in for Volley's JsonArrayRequest (a Request): a GET whose answer is a JSON array; the url is its cache key.
package requests;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

import s0.ResponseListener;
import s0.ErrorListener;
import s0.VolleyError;

public final class QueuedRequest {

    public final String url;
    public final ResponseListener listener;
    public final ErrorListener errorListener;

    public QueuedRequest(String url, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The body as a JSONArray; text that is not one is a failure with no status. */
    public Object parse(byte[] data) throws VolleyError {
        try {
            return new JSONArray(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new VolleyError(0, e);
        }
    }
}
