// Stand-in for Firebase measurement's log: one channel per level; errors and warnings also have a
// channel for messages with a stack trace and one for messages kept out of the service.
package measurement;

import android.util.Log;

public final class MeasurementLog {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel errorWithStacktrace = new LogChannel(Log.ERROR);
    public final LogChannel localError = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel warningWithStacktrace = new LogChannel(Log.WARN);
    public final LogChannel localWarning = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
