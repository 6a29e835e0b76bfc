// Stand-in for Volley's JsonArrayRequest (a Request): a GET whose answer is a JSON array; the url is its cache key.
package requests;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

import s0.o_2;
import s0.p_2;
import s0.r_2;

public final class QueuedRequest {

    public final String url;
    public final o_2 listener;
    public final p_2 errorListener;

    public QueuedRequest(String url, o_2 listener, p_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The body as a JSONArray; text that is not one is a failure with no status. */
    public Object parse(byte[] data) throws r_2 {
        try {
            return new JSONArray(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new r_2(0, e);
        }
    }
}
