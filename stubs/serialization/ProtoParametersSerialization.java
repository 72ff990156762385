// Stand-in for Tink's parameters in proto form.
package serialization;

import proto.KeyTemplate;

/**
 * Keeps only the template; Tink's also derives an object identifier from its type URL.
 */
public final class ProtoParametersSerialization {
    public final KeyTemplate keyTemplate;

    private ProtoParametersSerialization(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    public static ProtoParametersSerialization create(KeyTemplate keyTemplate) {
        return new ProtoParametersSerialization(keyTemplate);
    }
}
