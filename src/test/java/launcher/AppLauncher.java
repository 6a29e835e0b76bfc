/*
 * Runs the app from a command line: main hands its arguments over through a system property,
 * starts a TrainServer on 8089, runs this class's one test with JUnitCore and exits 0 or 1
 * depending on whether it passed. run builds MainActivity, optionally types a station and opens
 * the first result, waits about 5 s for data, then lays the window out at 480×1600 and prints the
 * visible texts of the view tree in depth-first order.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.renravio.android.tabellonetreni.MainActivity;
import it.renravio.android.tabellonetreni.R;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trainserver.TrainServer;

/**
 * The README's run command: starts the app from MainActivity under Robolectric, with the train
 * information server stand-in on this machine, and prints what the screen shows. Arguments: a
 * station text to type into the search field, then "open" to choose the first result.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] arguments) {
        // The test runs in Robolectric's own class loader, so the arguments go by a property.
        System.setProperty("launcher.args", String.join("\n", arguments));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        TrainServer server = TrainServer.start(8089, Paths.get("stubs/trainserver/timetable.txt"));
        try {
            // System.exit does not return, so the finally block is reached only if runClasses
            // throws.
            System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        // The empty check is needed because "".split("\n") yields one empty string, which would be
        // read as typing an empty station.
        String[] args = System.getProperty("launcher.args").isEmpty() ? new String[0] : System.getProperty("launcher.args").split("\n");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (args.length > 0) {
            ((EditText) activity.findViewById(R.id.editText_stationSearch)).setText(args[0]);
        }
        if (args.length > 1 && args[1].equals("open")) {
            ListView results = activity.findViewById(R.id.listView_stations);
            results.performItemClick(null, 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The class comes from the intent's component, so whichever activity MainActivity
            // started is the one built and printed.
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            // 50 passes of 100 ms give about 5 s of real time, idling the looper each time so
            // network results reach the screen.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        View root = activity.getWindow().getDecorView();
        // ListView creates its row views only during layout, so without a measure and layout pass
        // its rows would not be in the tree to print.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root);
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText extends TextView, so an EditText with text prints its text; only an empty one
        // reaches the next branch and prints its hint in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, recursively.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
