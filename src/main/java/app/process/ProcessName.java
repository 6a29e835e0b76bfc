/*
 * Returns the current process's name, looked up once from /proc/<pid>/cmdline and cached in a
 * static field. The pid is also cached, taken from Process.myPid() when it is still 0. The lookup
 * opens the file with StrictMode disk reads allowed, reads one line, trims it, and gives null on
 * an IOException.
 */
package app.process;

import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import util.Checks;

public abstract class ProcessName {

    public static String processName;
    public static int pid;
    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * If the lookup gives null, processName stays null and the next call reads the file again,
     * while the cached pid is kept.
     */
    public static String getProcessName() {
        if(processName == null) {
            if(pid == 0) pid = Process.myPid();
            String processName = null;
            // The file is read only for a positive pid; otherwise the name is stored as null.
            if(pid > 0) {
                processName = findProcessName();
            }
            ProcessName.processName = processName;
        }
        return ProcessName.processName;
    }

    // Reads the first line of /proc/<pid>/cmdline; returns null if it cannot be read.
    private static String findProcessName() {
        FileReader reader = null;
        String line = null;

        try {
            String cmdlineFilename = "/proc/" + pid + "/cmdline";
            // Disk reads are allowed only while the reader is opened, and the finally restores the
            // old policy even if the FileReader constructor throws.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

            try {
                reader = new FileReader(cmdlineFilename);
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }

            // cmdline separates its arguments with NUL characters, and trim() strips any leading
            // or trailing characters at or below a space, NUL included.
            line = new BufferedReader(reader).readLine();
            Checks.checkNotNull(line);
            line = line.trim();
        } catch (IOException e) {
            line = null;
        } finally {
            // The reader is closed even when reading fails, and any failure to close is ignored.
            if(reader != null) try {
                reader.close();
            } catch(IOException ignored) {
            }
        }
        return line;
    }
}
