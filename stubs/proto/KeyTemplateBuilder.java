// Stand-in for Tink's KeyTemplate proto builder.
package proto;

import com.google.crypto.tink.shaded.protobuf.u_2;

public final class KeyTemplateBuilder extends u_2 {
    KeyTemplateBuilder(KeyTemplate template) {
        super(template);
    }

    public void setTypeUrl(String typeUrl) {
        e();
        ((KeyTemplate) k).typeUrl = typeUrl;
    }

    public void setValue(byte[] value) {
        e();
        ((KeyTemplate) k).value = value;
    }

    public void setOutputPrefixType(OutputPrefixType outputPrefixType) {
        e();
        ((KeyTemplate) k).outputPrefixType = outputPrefixType;
    }
}
