// Stand-in for Volley's Header: one HTTP response header.
package app.net;

public final class HttpHeader {

    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
