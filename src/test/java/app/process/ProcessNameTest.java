/*
 * Checks how ProcessName.getProcessName depends on the static pid: it reads /proc/<pid>/cmdline
 * once pid is known, then serves the cached result.
 */
package app.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessNameTest {

    @Test
    public void readsCmdlineOncePidIsKnownAndKeepsIt() throws Exception {
        // The static fields carry over from earlier tests in this JVM, so they are reset first.
        ProcessName.processName = null;
        ProcessName.pid = -1;
        // No pid: nothing is read, and the null is not kept.
        assertNull(ProcessName.getProcessName());

        int self = (int) ProcessHandle.current().pid();
        ProcessName.pid = self;
        // cmdline ends in a NUL byte, which trim removes because it is below the space character.
        String expected = new String(Files.readAllBytes(Paths.get("/proc/" + self + "/cmdline"))).trim();
        assertEquals(expected, ProcessName.getProcessName());
        ProcessName.pid = -1;
        // With pid reset to -1, the stored name still comes back, which shows it was cached.
        assertEquals(expected, ProcessName.getProcessName());
    }
}
