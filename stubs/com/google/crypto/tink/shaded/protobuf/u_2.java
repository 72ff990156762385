// Stand-in for Tink's shaded protobuf message builder; k is the message it builds.
package com.google.crypto.tink.shaded.protobuf;

public class u_2 {
    public GeneratedMessageLite k;

    public u_2(GeneratedMessageLite message) {
        k = message;
    }

    // Readies k for a change: it is copied, so a message already built stays as it was.
    public final void e() {
        k = k.copy();
    }

    public final GeneratedMessageLite b() {
        return k;
    }
}
