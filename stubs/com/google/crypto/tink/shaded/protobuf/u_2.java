// Stand-in for Tink's shaded protobuf message builder; k is the message it builds.
package com.google.crypto.tink.shaded.protobuf;

public class u_2 {
    public GeneratedMessageLite k;
    private boolean built;

    public u_2(GeneratedMessageLite message) {
        k = message;
    }

    // Readies k for a change: a message already built is copied first, so it stays as built.
    public final void e() {
        if (built) {
            k = k.copy();
            built = false;
        }
    }

    public final GeneratedMessageLite b() {
        built = true;
        return k;
    }
}
