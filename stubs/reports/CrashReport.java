// Stand-in for a Crashlytics crash report: crash reporting is not rebuilt, loggers only receive it.
package reports;

public final class CrashReport {
}
