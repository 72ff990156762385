// Stand-in for the downloader's file source.
package cache;

public final class FileSource {
}
