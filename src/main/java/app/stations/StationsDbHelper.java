/*
 * Keeps stations.db as a copy of the database bundled in the assets. The constructor records the
 * databases directory and copies the asset when no file exists yet. A version change (20 here)
 * makes onUpgrade force a fresh copy. onCreate does nothing because the tables come from the
 * copied file. Copy failures are logged, not thrown.
 */
package app.stations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.util.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StationsDbHelper extends SQLiteOpenHelper {
    /**
     * Static and reassigned by each constructor; it stays empty until the first helper is built.
     */
    public static String databaseDir = "";
    public final Context context;

    public StationsDbHelper(Context context) {
        super(context, "stations.db", null, 20);
        this.context = context;
        databaseDir = Strings.concat(new StringBuilder(), context.getApplicationInfo().dataDir, "/databases/");
        // With forceCopy false, the asset is copied only when the file is missing.
        checkAndCopyDatabase(false, false);
    }

    // Replaces the database file with the copy bundled in the assets.
    public final void copyDatabaseFromAssets() throws IOException {
        Context context = this.context;
        // The existing database is removed first so that the new file fully replaces it.
        context.deleteDatabase("stations.db");
        try (InputStream input = context.getAssets().open("stations.db");
             OutputStream output = new FileOutputStream(Strings.concat(new StringBuilder(), databaseDir, "stations.db"))) {
            byte[] buffer = new byte[1024];
            // Copies the asset in 1024-byte chunks until read returns -1 at end of stream.
            for (int bytesRead = input.read(buffer); bytesRead != -1; bytesRead = input.read(buffer)) {
                output.write(buffer, 0, bytesRead);
            }
        }
    }

    public final void checkAndCopyDatabase(boolean forceCopy, boolean skipClose) {
        if (forceCopy || !new File(Strings.concat(new StringBuilder(), databaseDir, "stations.db")).exists()) {
            if (!skipClose) {
                // Opening the database once lets the framework create the databases directory, and
                // closing it releases the handle before the file is overwritten.
                getWritableDatabase();
                close();
            }
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Whitespace runs are collapsed so that the message stays on one log line.
                Log.e("TabelloneTreni", ("ErrorCopyingDataBase" + e).replaceAll("\\s+", " "));
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int currentVersion, int requiredVersion) {
        // skipClose is true because the database is already being opened here, and calling
        // getWritableDatabase again would re-enter that open.
        checkAndCopyDatabase(true, true);
    }
}
