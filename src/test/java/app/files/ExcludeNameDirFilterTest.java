/*
 * Checks that ExcludeNameDirFilter keeps directories and skips the one whose name equals the
 * excluded name, compared case-sensitively.
 */
package app.files;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcludeNameDirFilterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsDirectoriesOtherThanTheExcludedName() throws Exception {
        folder.newFolder("cache");
        folder.newFolder("Cache");
        folder.newFolder("files");
        folder.newFile("plain");
        TreeSet<String> names = new TreeSet<>();
        for (File f : folder.getRoot().listFiles(new ExcludeNameDirFilter("cache"))) {
            names.add(f.getName());
        }
        // "Cache" differs only in case and is kept; "plain" is a file and is left out because it
        // is not a directory.
        assertEquals(new TreeSet<>(Arrays.asList("Cache", "files")), names);
    }
}
