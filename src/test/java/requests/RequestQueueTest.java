package requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import s0.o_2;
import s0.p_2;
import s0.r_2;
import t1.g_2;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private Object response;
    private r_2 error;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] body = "[{\"numeroTreno\":42}]".getBytes();
            exchange.getResponseHeaders().add("Cache-Control", "public, max-age=60");
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void fetch(String path) throws InterruptedException {
        response = null;
        error = null;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        g_2.a(RuntimeEnvironment.getApplication()).add(new QueuedRequest(url,
                (o_2) r -> response = r, (p_2) e -> error = e));
        for (int i = 0; i < 100 && response == null && error == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void fetchesCachesAndReportsErrors() throws Exception {
        fetch("/trains");
        assertNull(error);
        assertEquals(42, ((JSONArray) response).getJSONObject(0).getInt("numeroTreno"));
        assertEquals(1, hits.get());

        fetch("/trains");
        assertEquals(42, ((JSONArray) response).getJSONObject(0).getInt("numeroTreno"));
        assertEquals(1, hits.get());

        fetch("/fail");
        assertNull(response);
        assertEquals(500, error.statusCode);
    }
}
