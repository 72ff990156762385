// Stand-in for the downloader's pending file.
package cache;

import java.io.File;

public final class PendingFile {
    public FileSource source;
    public File file;
    public Runnable onReady;
}
