/*
 * Implements the crash-logging callback by checking whether the "FirebaseCrashlytics" tag is
 * loggable at debug level.
 */
package dorrelor;

import android.util.Log;

import reports.CrashReport;

public final class AndroidCrashlyticsLogger implements CrashlyticsLogger {
    public AndroidCrashlyticsLogger() {
    }

    @Override
    public void log(CrashReport report) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
