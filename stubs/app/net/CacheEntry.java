// Stand-in for Volley's Cache.Entry: one cached answer (body, validators, expiry times, headers).
package app.net;

import java.util.List;
import java.util.Map;

public final class CacheEntry {

    public byte[] data;

    /** entity tag, null when none */
    public String etag;

    public long serverDate;

    /** past this time (ms) the entry is not used */
    public long ttl;

    /** past this time (ms) the entry is used but refreshed from the network */
    public long softTtl;

    public long staleTtl;

    /** case-insensitive name -> last value */
    public Map responseHeaders;

    /** every HttpHeader in order, repeated names included */
    public List allResponseHeaders;
}
