/*
 * Declares a single callback that receives a crash report to log.
 */
package dorrelor;

import reports.CrashReport;

public interface CrashlyticsLogger {
    void log(CrashReport report);
}
