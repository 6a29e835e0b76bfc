// Stand-in for Volley's DiskBasedCache: answers kept one file per key, headers coded by CacheHeader.
package app.net.cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.net.CacheEntry;
import app.net.NetLog;

public final class DiskBasedCache {

    /** The cache's root directory, as MainActivity asks for it (rootDirectory.get()). */
    public static final class Root {
        public final File dir;

        public Root(File dir) {
            this.dir = dir;
        }

        public File get() {
            return dir;
        }
    }

    /** key -> CacheHeader, in access order so pruning drops the least recently used first */
    public final Map entries = new LinkedHashMap(16, 0.75f, true);

    /** total size in bytes of the files in entries */
    public long totalSize;

    public final Root rootDirectory;

    public final long maxBytes;

    public DiskBasedCache(File rootDirectory, long maxBytes) {
        this.rootDirectory = new Root(rootDirectory);
        this.maxBytes = maxBytes;
    }

    /** Reads the headers of the files already on disk; unreadable files are deleted. */
    public synchronized void initialize() {
        File root = rootDirectory.get();
        if (!root.exists()) {
            root.mkdirs();
            return;
        }
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (CountingInputStream in = open(file)) {
                CacheHeader header = CacheHeader.readFrom(in);
                header.size = file.length();
                putHeader(header.key, header);
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    public synchronized CacheEntry get(String key) {
        CacheHeader header = (CacheHeader) entries.get(key);
        if (header == null) {
            return null;
        }
        File file = fileFor(key);
        try (CountingInputStream in = open(file)) {
            // Two keys may share a file name; the file belongs to the key written in it, so only
            // this key's record goes.
            if (!key.equals(CacheHeader.readFrom(in).key)) {
                totalSize -= ((CacheHeader) entries.remove(key)).size;
                return null;
            }
            byte[] data = new byte[(int) (in.length - in.bytesRead)];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n == -1) {
                    throw new IOException("truncated " + file);
                }
                off += n;
            }
            return header.toCacheEntry(data);
        } catch (IOException e) {
            NetLog.log("%s: %s", file.getAbsolutePath(), e.toString());
            removeEntry(key);
            return null;
        }
    }

    public synchronized void put(String key, CacheEntry entry) {
        prune(entry.data.length);
        File root = rootDirectory.get();
        // The directory may have been removed under us (system cache trimming).
        root.mkdirs();
        File file = fileFor(key);
        CacheHeader header = new CacheHeader(key, entry);
        try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!header.writeTo(os)) {
                throw new IOException("header not written");
            }
            os.write(entry.data);
        } catch (IOException e) {
            NetLog.log("%s: %s", file.getAbsolutePath(), e.toString());
            file.delete();
            return;
        }
        header.size = file.length();
        putHeader(key, header);
    }

    private static CountingInputStream open(File file) throws IOException {
        return new CountingInputStream(new BufferedInputStream(new FileInputStream(file)), file.length());
    }

    private File fileFor(String key) {
        return new File(rootDirectory.get(), Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    private void putHeader(String key, CacheHeader header) {
        CacheHeader old = (CacheHeader) entries.put(key, header);
        if (old != null) {
            totalSize -= old.size;
        }
        totalSize += header.size;
    }

    private void removeEntry(String key) {
        fileFor(key).delete();
        CacheHeader old = (CacheHeader) entries.remove(key);
        if (old != null) {
            totalSize -= old.size;
        }
    }

    /** Drops least recently used entries until needed more bytes fit, down to 90% of the limit. */
    private void prune(int needed) {
        if (totalSize + needed < maxBytes) {
            return;
        }
        for (Iterator it = entries.entrySet().iterator(); it.hasNext(); ) {
            CacheHeader header = (CacheHeader) ((Map.Entry) it.next()).getValue();
            fileFor(header.key).delete();
            totalSize -= header.size;
            it.remove();
            if (totalSize + needed < maxBytes * 0.9f) {
                break;
            }
        }
    }
}
