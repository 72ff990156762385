// Stand-in for Tink's KmsAeadKeyFormat proto message.
package proto;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class KmsAeadKeyFormat extends GeneratedMessageLite {
    private String keyUri = "";

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KmsAeadKeyFormat());
    }

    /**
     * Changes the message in place, where protobuf messages are changed only through their
     * builder.
     */
    public static void setKeyUri(KmsAeadKeyFormat format, String keyUri) {
        format.keyUri = keyUri;
    }

    public static KmsAeadKeyFormat parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsAeadKeyFormat(), data);
    }

    public String getKeyUri() {
        return keyUri;
    }

    @Override
    protected void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(keyUri);
    }

    @Override
    protected void readFrom(DataInputStream in) throws IOException {
        keyUri = in.readUTF();
    }
}
