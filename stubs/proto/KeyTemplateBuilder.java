// Stand-in for Tink's KeyTemplate proto builder.
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyTemplateBuilder extends GeneratedMessageLite.Builder {
    KeyTemplateBuilder(KeyTemplate template) {
        super(template);
    }

    /**
     * These setters return nothing, where protobuf's builder returns itself for chaining.
     */
    public void setTypeUrl(String typeUrl) {
        copyOnWrite();
        ((KeyTemplate) instance).typeUrl = typeUrl;
    }

    public void setValue(byte[] value) {
        copyOnWrite();
        ((KeyTemplate) instance).value = value;
    }

    public void setOutputPrefixType(OutputPrefixType outputPrefixType) {
        copyOnWrite();
        ((KeyTemplate) instance).outputPrefixType = outputPrefixType;
    }
}
