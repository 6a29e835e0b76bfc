package trainserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrainServerTest {
    static final ZoneId ROME = ZoneId.of("Europe/Rome");
    static final LocalDate DAY = LocalDate.of(2024, 3, 12);
    static final String[] ROW_FIELDS = {"numeroTreno", "destinazione", "origine", "codOrigine", "dataPartenzaTreno",
            "compOrarioPartenza", "compOrarioArrivo", "ritardo", "binarioProgrammatoPartenzaDescrizione",
            "binarioEffettivoPartenzaDescrizione", "binarioProgrammatoArrivoDescrizione",
            "binarioEffettivoArrivoDescrizione", "inStazione"};

    TrainServer server;

    @Before
    public void startServer() {
        server = TrainServer.start(0, Path.of("stubs/trainserver/timetable.txt"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static long at(String hhmm, int plusMinutes) {
        return DAY.atTime(LocalTime.parse(hhmm)).plusMinutes(plusMinutes).atZone(ROME).toInstant().toEpochMilli();
    }

    String get(String path, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        assertEquals(path, status, connection.getResponseCode());
        try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JSONObject find(JSONArray rows, int number) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("numeroTreno") == number) return rows.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void departuresAreSortedAndATrainStandingThereIsInStationAndOnItsCurrentStop() throws Exception {
        server.fixedNow = at("10:00", 0);
        JSONArray departures = new JSONArray(get("/partenze/S01700", 200));
        assertTrue(departures.length() > 0);
        JSONObject through = null;
        for (int i = 0; i < departures.length(); i++) {
            JSONObject row = departures.getJSONObject(i);
            for (String field : ROW_FIELDS) assertTrue(field, row.has(field));
            if (i > 0) assertTrue(departures.getJSONObject(i - 1).getString("compOrarioPartenza").compareTo(row.getString("compOrarioPartenza")) <= 0);
            if (through == null && !row.getString("codOrigine").equals("S01700")
                    && at(row.getString("compOrarioArrivo"), row.getInt("ritardo")) > server.fixedNow) through = row;
        }
        assertNotNull(through);

        // One minute after its delayed arrival the train stands at Milano Centrale.
        server.fixedNow = at(through.getString("compOrarioArrivo"), through.getInt("ritardo") + 1);
        int number = through.getInt("numeroTreno");
        assertTrue(find(new JSONArray(get("/partenze/S01700", 200)), number).getBoolean("inStazione"));

        JSONArray stops = new JSONArray(get("/andamentoTreno/" + through.getString("codOrigine") + "/" + number + "/"
                + through.getLong("dataPartenzaTreno"), 200));
        int current = 0;
        for (int i = 0; i < stops.length(); i++) {
            JSONObject stop = stops.getJSONObject(i);
            assertEquals(i == 0, stop.getBoolean("first"));
            assertEquals(i == stops.length() - 1, stop.getBoolean("last"));
            if (i > 0) assertTrue(stops.getJSONObject(i - 1).getJSONObject("fermata").getLong("programmata") < stop.getJSONObject("fermata").getLong("programmata"));
            if (stop.getBoolean("stazioneCorrente")) {
                current++;
                assertEquals("S01700", stop.getString("id"));
                assertTrue(stop.getBoolean("arrivoReale") && !stop.getBoolean("partenzaReale"));
            }
        }
        assertEquals(1, current);
    }

    @Test
    public void unknownStationOrTrainIs404AndMalformedPathIs400() throws Exception {
        get("/partenze/S99999", 404);
        get("/andamentoTreno/S01700/1234/" + at("10:00", 0), 404);
        get("/andamentoTreno/S01700/abc/1", 400);
        get("/arrivi/S01700/extra", 400);
    }
}
