// Stand-in for the train information server: departures, arrivals and a train's stops over HTTP, computed from timetable.txt.
package trainserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GET /partenze/{stationCode}, /arrivi/{stationCode} and
 * /andamentoTreno/{codOrigine}/{numeroTreno}/{dataPartenzaTreno}, answered in JSON; an unknown
 * station or train gives 404, a malformed path 400 (plain text).
 */
public final class TrainServer {
    /** The time the answers are computed for, in epoch ms; 0 takes the real clock. */
    public volatile long fixedNow;
    private final Timetable timetable;
    private final HttpServer server;

    private TrainServer(HttpServer server, Timetable timetable) {
        this.server = server;
        this.timetable = timetable;
    }

    /** Serves on 127.0.0.1 only; port 0 takes any free port. */
    public static TrainServer start(int port, Path timetable) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            TrainServer trainServer = new TrainServer(http, new Timetable(timetable));
            for (String endpoint : new String[] {"/partenze/", "/arrivi/", "/andamentoTreno/"}) {
                http.createContext(endpoint, trainServer::handle);
            }
            http.start();
            return trainServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = Arrays.stream(exchange.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        long now = fixedNow != 0 ? fixedNow : System.currentTimeMillis();
        int status = 200;
        String body;
        boolean stops = parts[0].equals("andamentoTreno");
        try {
            JSONArray answer = null;
            if (parts.length != (stops ? 4 : 2)) {
                status = 400;
            } else if (stops) {
                answer = timetable.stops(parts[1], Integer.parseInt(parts[2]), Long.parseLong(parts[3]), now);
            } else {
                answer = timetable.board(parts[1], parts[0].equals("partenze"), now);
            }
            if (answer != null) {
                body = answer.toString();
            } else if (status == 400) {
                body = "Malformed path\n";
            } else {
                status = 404;
                body = "Unknown station or train\n";
            }
        } catch (NumberFormatException e) {
            status = 400;
            body = "Malformed path\n";
        } catch (JSONException e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (status == 200) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Lets the app's request cache keep an answer briefly.
            exchange.getResponseHeaders().set("Cache-Control", "max-age=1");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
