// Stand-in for Tink's output prefixes: a start byte, then the key id as 4 big-endian bytes.
package serialization;

import java.nio.ByteBuffer;

import util.Bytes;

public final class OutputPrefixes {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    public static Bytes tinkPrefix(int id) {
        return prefix(1, id);
    }

    public static Bytes legacyPrefix(int id) {
        return prefix(0, id);
    }

    private static Bytes prefix(int start, int id) {
        return new Bytes(ByteBuffer.allocate(5).put((byte) start).putInt(id).array());
    }
}
