// Stand-in for Tink's KeyTemplate proto message.
package proto;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class KeyTemplate extends GeneratedMessageLite {
    String typeUrl = "";
    byte[] value = {};
    OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder(new KeyTemplate());
    }

    public static KeyTemplate parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KeyTemplate(), data);
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public byte[] getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    @Override
    protected void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(typeUrl);
        writeBytes(out, value);
        out.writeInt(outputPrefixType.ordinal());
    }

    @Override
    protected void readFrom(DataInputStream in) throws IOException {
        typeUrl = in.readUTF();
        value = readBytes(in);
        // An unknown number fails the parse here; protobuf's proto3 enums would read it as
        // UNRECOGNIZED, which this enum lacks.
        outputPrefixType = OutputPrefixType.values()[in.readInt()];
    }
}
