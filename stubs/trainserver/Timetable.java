// Stand-in for the train information server's data: timetable.txt read into daily trains, and the answers computed from it.
package trainserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Timetable {
    static final ZoneId ROME = ZoneId.of("Europe/Rome");
    static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    static final long MINUTE = 60_000L;
    // How far ahead the boards look, how long a train that has left stays on them, and how
    // long a train stands at its first stop before leaving and at its last one after arriving.
    static final long AHEAD = 180 * MINUTE;
    static final long GONE = 10 * MINUTE;
    static final long TERMINUS = 5 * MINUTE;

    static final class Stop {
        String code;
        int arr;
        int dep;
        String platform;
    }

    /** COUNT daily trains numbered first, first+step, ..., with the same stops. */
    static final class Line {
        int first;
        int step;
        int start;
        int every;
        int count;
        final List<Stop> stops = new ArrayList<>();
    }

    /** A board row, with the scheduled time and number it is sorted by. */
    record Row(long time, int number, JSONObject json) {
    }

    final Map<String, String> names = new HashMap<>();
    final List<Line> lines = new ArrayList<>();

    Timetable(Path file) throws IOException {
        Line line = null;
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String s = raw.trim();
            if (s.isEmpty() || s.startsWith("#")) continue;
            String[] f = s.split("\\s+", s.startsWith("station ") ? 3 : 0);
            if (f[0].equals("station")) {
                names.put(f[1], f[2]);
            } else if (f[0].equals("trains")) {
                line = new Line();
                line.first = Integer.parseInt(f[1]);
                line.step = Integer.parseInt(f[2]);
                line.start = Integer.parseInt(f[3].substring(0, 2)) * 60 + Integer.parseInt(f[3].substring(3));
                line.every = Integer.parseInt(f[4]);
                line.count = Integer.parseInt(f[5]);
                lines.add(line);
            } else {
                Stop stop = new Stop();
                stop.code = f[0];
                stop.arr = f[1].equals("-") ? -1 : Integer.parseInt(f[1]);
                stop.dep = f[2].equals("-") ? -1 : Integer.parseInt(f[2]);
                stop.platform = f[3];
                line.stops.add(stop);
            }
        }
    }

    /**
     * The departures (or arrivals) board of a station at now: trains leaving (arriving) in the
     * next AHEAD, and those that left (arrived) in the last GONE or are standing there; null
     * for an unknown station.
     */
    JSONArray board(String code, boolean departures, long now) throws JSONException {
        if (!names.containsKey(code)) return null;
        LocalDate today = Instant.ofEpochMilli(now).atZone(ROME).toLocalDate();
        List<Row> rows = new ArrayList<>();
        for (Line line : lines) {
            int last = line.stops.size() - 1;
            for (int i = 0; i <= last; i++) {
                if (!line.stops.get(i).code.equals(code) || i == (departures ? last : 0)) continue;
                for (int k = 0; k < line.count; k++) {
                    // A run may have started yesterday, or start tomorrow just after midnight.
                    for (int d = -1; d <= 1; d++) {
                        LocalDate day = today.plusDays(d);
                        int number = line.first + k * line.step;
                        int start = (line.start + k * line.every) % 1440;
                        long delay = delay(number, day) * MINUTE;
                        long arr = i == 0 ? 0 : at(day, start + line.stops.get(i).arr);
                        long dep = i == last ? 0 : at(day, start + line.stops.get(i).dep);
                        boolean inStation = arrivedAt(line, i, day, start, delay) <= now && now < leftAt(line, i, day, start, delay);
                        boolean shown = departures
                                ? dep + delay >= now - GONE && dep <= now + AHEAD
                                : (arr + delay >= now - GONE || inStation) && arr <= now + AHEAD;
                        if (!shown) continue;
                        rows.add(new Row(departures ? dep : arr, number, row(line, i, number, day, start, delay, inStation)));
                    }
                }
            }
        }
        rows.sort(Comparator.comparingLong(Row::time).thenComparingInt(Row::number));
        JSONArray answer = new JSONArray();
        for (Row row : rows) answer.put(row.json());
        return answer;
    }

    private JSONObject row(Line line, int i, int number, LocalDate day, int start, long delay, boolean inStation) throws JSONException {
        Stop stop = line.stops.get(i);
        Stop origin = line.stops.get(0);
        Stop end = line.stops.get(line.stops.size() - 1);
        Object platform = platformChanged(number, day, i) ? String.valueOf(Integer.parseInt(stop.platform) + 1) : JSONObject.NULL;
        JSONObject json = new JSONObject();
        json.put("numeroTreno", number);
        json.put("destinazione", names.get(end.code));
        json.put("origine", names.get(origin.code));
        json.put("codOrigine", origin.code);
        json.put("dataPartenzaTreno", day.atStartOfDay(ROME).toInstant().toEpochMilli());
        json.put("compOrarioPartenza", hhmm(day, start + (stop.dep < 0 ? stop.arr : stop.dep)));
        json.put("compOrarioArrivo", hhmm(day, start + (stop.arr < 0 ? stop.dep : stop.arr)));
        json.put("ritardo", (int) (delay / MINUTE));
        json.put("binarioProgrammatoPartenzaDescrizione", stop.platform);
        json.put("binarioEffettivoPartenzaDescrizione", platform);
        json.put("binarioProgrammatoArrivoDescrizione", stop.platform);
        json.put("binarioEffettivoArrivoDescrizione", platform);
        json.put("inStazione", inStation);
        return json;
    }

    /** The stops of a train's run that started on the day of startDate; null for an unknown train. */
    JSONArray stops(String origin, int number, long startDate, long now) throws JSONException {
        LocalDate day = Instant.ofEpochMilli(startDate).atZone(ROME).toLocalDate();
        for (Line line : lines) {
            int k = number - line.first;
            if (!line.stops.get(0).code.equals(origin) || k < 0 || k % line.step != 0 || k / line.step >= line.count) continue;
            int start = (line.start + k / line.step * line.every) % 1440;
            long delay = delay(number, day) * MINUTE;
            int last = line.stops.size() - 1;
            // The current stop is the last one reached, the first one before the train leaves.
            int current = 0;
            for (int i = 1; i <= last; i++) {
                if (arrivedAt(line, i, day, start, delay) <= now) current = i;
            }
            JSONArray answer = new JSONArray();
            for (int i = 0; i <= last; i++) {
                Stop stop = line.stops.get(i);
                JSONObject fermata = new JSONObject();
                fermata.put("programmata", at(day, start + (i == last ? stop.arr : stop.dep)));
                fermata.put("ritardo", (int) (delay / MINUTE));
                JSONObject json = new JSONObject();
                json.put("stazione", names.get(stop.code));
                json.put("id", stop.code);
                json.put("first", i == 0);
                json.put("last", i == last);
                json.put("stazioneCorrente", i == current);
                json.put("partenzaReale", i != last && at(day, start + stop.dep) + delay <= now);
                json.put("arrivoReale", arrivedAt(line, i, day, start, delay) <= now);
                json.put("fermata", fermata);
                answer.put(json);
            }
            return answer;
        }
        return null;
    }

    /** When the delayed train is at stop i: from its arrival, or TERMINUS before leaving the first stop. */
    private static long arrivedAt(Line line, int i, LocalDate day, int start, long delay) {
        Stop stop = line.stops.get(i);
        return i == 0 ? at(day, start + stop.dep) + delay - TERMINUS : at(day, start + stop.arr) + delay;
    }

    /** ...until its departure, or TERMINUS after arriving at the last stop. */
    private static long leftAt(Line line, int i, LocalDate day, int start, long delay) {
        Stop stop = line.stops.get(i);
        return i == line.stops.size() - 1 ? at(day, start + stop.arr) + delay + TERMINUS : at(day, start + stop.dep) + delay;
    }

    /** Epoch ms of the local wall time minutes after midnight of day (past 24 h runs into the next days). */
    static long at(LocalDate day, int minutes) {
        return day.atStartOfDay().plusMinutes(minutes).atZone(ROME).toInstant().toEpochMilli();
    }

    static String hhmm(LocalDate day, int minutes) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(at(day, minutes)), ROME).format(HH_MM);
    }

    /** Minutes late, the same all along one run: 0 for about half the runs, else 1 to 15. */
    static int delay(int number, LocalDate day) {
        int h = mix(number, day.toEpochDay());
        return h % 2 == 0 ? 0 : 1 + (h >> 1) % 15;
    }

    /** About one stop in six gets a platform other than the scheduled one. */
    static boolean platformChanged(int number, LocalDate day, int stop) {
        return mix(number * 100L + stop, day.toEpochDay()) % 6 == 0;
    }

    private static int mix(long a, long b) {
        long x = a * 0x9E3779B97F4A7C15L + b;
        x ^= x >>> 29;
        x *= 0xBF58476D1CE4E5B9L;
        x ^= x >>> 32;
        return (int) (x & 0x7fffffff);
    }
}
