// Stand-in for Tink's key manager registry, holding the KMS AEAD key type.
package serialization;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Map;

import kms.RemoteAeads;

import proto.KmsAeadKey;

public final class KeyManagerRegistry {
    public static final KeyManagerRegistry global = new KeyManagerRegistry();
    private final Map<String, KeyManager> managers = Map.of("type.googleapis.com/google.crypto.tink.KmsAeadKey", KeyManagerRegistry::remoteAead);

    private static Object remoteAead(byte[] value) throws GeneralSecurityException {
        try {
            return RemoteAeads.forKeyUri(KmsAeadKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry()).getParams().getKeyUri());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsAeadKey failed", e);
        }
    }

    // Every key manager here makes an Aead.
    public KeyManager getKeyManager(Class<?> primitiveClass, String typeUrl) throws GeneralSecurityException {
        // The primitive class is not checked here, where Tink's registry throws if the manager
        // does not make that class.
        KeyManager manager = managers.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager for type URL " + typeUrl);
        }
        return manager;
    }
}
