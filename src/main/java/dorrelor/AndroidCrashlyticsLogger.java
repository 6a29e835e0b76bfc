package dorrelor;

import android.util.Log;

import reports.CrashReport;

public final class AndroidCrashlyticsLogger implements CrashlyticsLogger {
    public AndroidCrashlyticsLogger() {
    }

    @Override
    public void log(CrashReport report) {
        // Level 3 is Log.DEBUG for the FirebaseCrashlytics tag.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
