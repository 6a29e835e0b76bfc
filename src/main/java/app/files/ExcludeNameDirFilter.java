/*
 * Accepts only directories whose name differs exactly, and case-sensitively, from the excluded
 * name; plain files are always rejected.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;

public final class ExcludeNameDirFilter implements FileFilter {
    public final String excludedName;

    public ExcludeNameDirFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory() && !pathname.getName().equals(this.excludedName);
    }
}
