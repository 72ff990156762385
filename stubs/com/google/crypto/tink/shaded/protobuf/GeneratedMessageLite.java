// Stand-in for Tink's shaded protobuf message base: the one encoder the messages share. Fields are
// written in order (strings as UTF, bytes length-prefixed, enums by number), not in protobuf's own
// wire format.
package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class GeneratedMessageLite implements Cloneable {
    protected abstract void writeTo(DataOutputStream out) throws IOException;

    protected abstract void readFrom(DataInputStream in) throws IOException;

    /**
     * Returns a plain byte array, where protobuf's toByteString gives a ByteString.
     */
    public final byte[] toByteString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeTo(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // Missing, unreadable or left-over bytes make data malformed.
    protected static <T extends GeneratedMessageLite> T parse(T message, byte[] data) throws InvalidProtocolBufferException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            message.readFrom(in);
            if (in.available() == 0) {
                return message;
            }
        } catch (IOException | RuntimeException e) {
            throw new InvalidProtocolBufferException("Malformed message: " + e);
        }
        throw new InvalidProtocolBufferException("Malformed message: bytes left over");
    }

    protected static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    protected static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        byte[] bytes = in.readNBytes(length);
        if (bytes.length != length) {
            throw new EOFException();
        }
        return bytes;
    }

    final GeneratedMessageLite copy() {
        try {
            return (GeneratedMessageLite) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // The message builder; instance is the message it builds.
    public static class Builder {
        public GeneratedMessageLite instance;

        public Builder(GeneratedMessageLite message) {
            instance = message;
        }

        // Readies instance for a change: it is copied, so a message already built stays as it was.
        public final void copyOnWrite() {
            // Copies on every call, unlike protobuf's builder, which copies only when the message
            // it holds has already been built.
            instance = instance.copy();
        }

        public final GeneratedMessageLite build() {
            return instance;
        }
    }
}
