// Stand-in for the file downloader's callback.
package files;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
