// Stand-in for Tink's KmsAeadKey proto message.
package proto;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class KmsAeadKey extends GeneratedMessageLite {
    private KmsAeadKeyFormat params = new KmsAeadKeyFormat();

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KmsAeadKey());
    }

    /**
     * Sets the field in place on the given message, not through a builder, so a message already
     * built changes too.
     */
    public static void setParams(KmsAeadKey key, KmsAeadKeyFormat params) {
        key.params = params;
    }

    public static KmsAeadKey parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsAeadKey(), data);
    }

    public KmsAeadKeyFormat getParams() {
        return params;
    }

    @Override
    protected void writeTo(DataOutputStream out) throws IOException {
        writeBytes(out, params.toByteString());
    }

    @Override
    protected void readFrom(DataInputStream in) throws IOException {
        params = KmsAeadKeyFormat.parseFrom(readBytes(in), ExtensionRegistryLite.getEmptyRegistry());
    }
}
