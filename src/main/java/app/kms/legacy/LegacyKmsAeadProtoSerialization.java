/*
 * Turns legacy KMS AEAD parameters and keys into key-template and key protos and reads the
 * parameters back, builds AEAD primitives for several key classes, and reacts to
 * feature-completion callbacks. The int kind picks the behaviour: createPrimitive switches on
 * kinds 19 to 25 with a default envelope branch, and onCompleted switches on kinds 0 to 2 with a
 * default reporting branch. The proto methods ignore kind. A set of static helpers throws the
 * matching exception type so that callers can fail in a single call.
 */
package app.kms.legacy;

import aead.AeadParameters;
import aead.AesCtrHmacAeadKey;
import aead.AesEaxKey;
import aead.AesEaxParameters;
import aead.AesGcmKey;
import aead.AesGcmSivKey;
import aead.CipherAeadKey;
import aead.KmsEnvelopeAead;
import aead.KmsEnvelopeAeadKey;
import aead.KmsEnvelopeAeadParameters;
import aead.LegacyKmsAeadKey;
import aead.LegacyKmsAeadParameters;
import aead.OutputPrefixConversion;

import cipher.AesGcmSiv;
import cipher.CipherFactory;
import cipher.ProviderCipherAead;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import crypto.Aead;
import crypto.KeyUris;
import crypto.Parameters;

import diagnostics.DiagnosticsFeature;

import features.BackgroundTasks;
import features.FeatureCallback;

import fips.FipsUtil;

import flags.FeatureToggle;

import format.ParametersFormat;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import keys.Key;

import kms.RemoteAead;
import kms.RemoteAeads;

import monitoring.MonitoringFeature;

import org.webrtc.EglThread;

import proto.KeyMaterialType;
import proto.KeyTemplate;
import proto.KeyTemplateBuilder;
import proto.KmsAeadKey;
import proto.KmsAeadKeyFormat;
import proto.OutputPrefixType;

import reporting.ReportingFeature;

import serialization.KeyManagerRegistry;
import serialization.KeySerializer;
import serialization.LegacyProtoKey;
import serialization.OutputPrefixes;
import serialization.ParametersParser;
import serialization.ParametersSerializer;
import serialization.PrimitiveFactory;
import serialization.ProtoKeySerialization;
import serialization.ProtoParametersSerialization;

import shield.CrashShield;

import subtle.AesCtrCipher;
import subtle.AesEax;
import subtle.EncryptThenAuthenticate;
import subtle.HmacPrf;
import subtle.PrefixedAead;
import subtle.PrfMac;

import support.ConstructorTag;

import tasks.Task;

/**
 * One class fills several callback roles. Which branch of createPrimitive or onCompleted runs
 * depends only on the kind fixed at construction.
 */
public final class LegacyKmsAeadProtoSerialization implements KeySerializer, ParametersSerializer, ParametersParser, FeatureCallback, EglThread.ReleaseMonitor, PrimitiveFactory {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    @Override
    public final boolean onRelease(EglThread eglThread) {
        // Delegates entirely to EglThread.canRelease. The release decision lives there and not in
        // any state of this object.
        return EglThread.canRelease(eglThread);
    }

    public LegacyKmsAeadProtoSerialization(ConstructorTag tag) {
        // Kind 14 matches no explicit case in createPrimitive or onCompleted, so an instance built
        // this way always takes the default branch of both: KMS envelope AEAD and reporting
        // enablement.
        this.kind = 14;
    }

    public LegacyKmsAeadProtoSerialization(int kind) {
        this.kind = kind;
    }

    public static void failIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwNegativeSize(int capacity, int size) {
        // The capacity only sizes the builder's initial buffer. The message text is the same for
        // any capacity, e.g. size -3 gives "negative size: -3".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("negative size: ");
        sb.append(size);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIntegerValue(long value, Object detail) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException {
        // No separator is added between value and detail, so detail must carry its own leading
        // space or punctuation. For example, value 7 with detail " too large" reads "Integer value
        // 7 too large".
        throw new androidx.datastore.preferences.protobuf.InvalidProtocolBufferException("Integer value " + value + detail);
    }

    public static void throwFileNotFound(Object detail, String message) throws FileNotFoundException {
        // The message comes before the detail, so pass the fixed text as message and the variable
        // part, such as a path, as detail.
        throw new FileNotFoundException(message + detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void wrapInRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwSecurity(Object detail, String message) throws GeneralSecurityException {
        // Callers put a bare `return null` after this call because the compiler cannot see that it
        // always throws.
        throw new GeneralSecurityException(message + detail);
    }

    public static void throwRuntimeMessage(String message) {
        throw new RuntimeException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwSecuritySneakily(String message) {
        try {
            // The checked exception is thrown and at once rethrown through sneakyThrow. Callers
            // without a throws clause still surface a real GeneralSecurityException instead of a
            // wrapper.
            throw new GeneralSecurityException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        LegacyKmsAeadParameters kmsParameters = (LegacyKmsAeadParameters) parameters;
        KeyTemplateBuilder templateBuilder = KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        GeneratedMessageLite.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
        String keyUri = kmsParameters.keyUri;
        // Lite builders must copyOnWrite before their instance is mutated directly, or a message
        // already built from this builder could change.
        formatBuilder.copyOnWrite();
        KmsAeadKeyFormat.setKeyUri((KmsAeadKeyFormat) formatBuilder.instance, keyUri);
        templateBuilder.setValue(((KmsAeadKeyFormat) formatBuilder.build()).toByteString());
        // The variant maps to the proto output prefix, and parseParameters maps it back with
        // fromProto, so a round trip keeps both the URI and the variant.
        templateBuilder.setOutputPrefixType(OutputPrefixConversion.toProto(kmsParameters.variant));
        return ProtoParametersSerialization.create((KeyTemplate) templateBuilder.build());
    }

    @Override
    public final Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        KeyTemplate template = serialization.keyTemplate;
        // Only the KmsAeadKey type URL is accepted. Any other URL falls through to throwSecurity,
        // and the rejected URL is appended to the message.
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            try {
                KmsAeadKeyFormat keyFormat = KmsAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                return new LegacyKmsAeadParameters(keyFormat.getKeyUri(), OutputPrefixConversion.fromProto(template.getOutputPrefixType()));
            } catch (InvalidProtocolBufferException e) {
                // Malformed template bytes surface as GeneralSecurityException, so callers deal
                // with one checked exception type.
                throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
            }
        }
        throwSecurity(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
        return null;
    }

    @Override
    public final ProtoKeySerialization serializeKey(Key key) throws GeneralSecurityException {
        LegacyKmsAeadKey kmsKey = (LegacyKmsAeadKey) key;
        GeneratedMessageLite.Builder keyBuilder = KmsAeadKey.newBuilder();
        GeneratedMessageLite.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
        String keyUri = kmsKey.parameters.keyUri;
        formatBuilder.copyOnWrite();
        KmsAeadKeyFormat.setKeyUri((KmsAeadKeyFormat) formatBuilder.instance, keyUri);
        keyBuilder.copyOnWrite();
        KmsAeadKey.setParams((KmsAeadKey) keyBuilder.instance, (KmsAeadKeyFormat) formatBuilder.build());
        // The serialized value holds only the params with the key URI, no secret bytes, which is
        // why the material type is REMOTE. The id requirement is passed through unchanged.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((KmsAeadKey) keyBuilder.build()).toByteString(), KeyMaterialType.REMOTE, OutputPrefixConversion.toProto(kmsKey.parameters.variant), kmsKey.idRequirement);
    }

    @Override
    public final Object createPrimitive(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 19:
                ProtoKeySerialization serialization = ((LegacyProtoKey) key).serialization;
                // Reading the serialization goes through checkAccess first, so the raw key value
                // is used only after that check passes.
                LegacyProtoKey.checkAccess(serialization);
                Integer idRequirement = serialization.idRequirement;
                // The primitive is looked up in the global registry by type URL and then wrapped.
                // The prefix added below depends only on the output prefix type and id
                // requirement.
                Aead aead = (Aead) KeyManagerRegistry.global.getKeyManager(Aead.class, serialization.typeUrl).getPrimitive(serialization.value);
                OutputPrefixType prefixType = serialization.outputPrefixType;
                int ordinal = prefixType.ordinal();
                byte[] prefix;
                // Ordinal 1 takes the tink prefix, 2 and 4 both take the legacy prefix, and 3
                // takes an empty prefix. Ordinal 0 or any other value throws with the prefix type
                // in the message.
                if (ordinal == 1) {
                    prefix = OutputPrefixes.tinkPrefix(idRequirement).toByteArray();
                } else if (ordinal == 2) {
                    prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                } else if (ordinal == 3) {
                    prefix = OutputPrefixes.EMPTY.toByteArray();
                } else if (ordinal == 4) {
                    prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                } else {
                    throwSecurity(prefixType, "unknown output prefix type ");
                    return null;
                }
                return new PrefixedAead(aead, prefix);
            case 20:
                AesCtrHmacAeadKey ctrHmacKey = (AesCtrHmacAeadKey) key;
                // The HMAC algorithm name is "HMAC" joined to the hash type's string form. The
                // same tagSize truncates the PRF output and is handed to the
                // encrypt-then-authenticate wrapper. The output prefix goes in as raw bytes.
                return new EncryptThenAuthenticate(new AesCtrCipher(ctrHmacKey.parameters.ivSize, ctrHmacKey.aesKeyBytes.bytes.toByteArray()), new PrfMac(new HmacPrf("HMAC" + ctrHmacKey.parameters.hashType, new SecretKeySpec(ctrHmacKey.hmacKeyBytes.bytes.toByteArray(), "HMAC")), ctrHmacKey.parameters.tagSize), ctrHmacKey.parameters.tagSize, ctrHmacKey.outputPrefix.toByteArray());
            case 21:
                AesEaxKey eaxKey = (AesEaxKey) key;
                // Outside the compatible mode this branch ends in a GeneralSecurityException
                // thrown sneakily. Inside it, only a 16-byte tag is accepted. A 12-byte tag gives
                // "AesEaxJce only supports 16 byte tag size, not 12".
                if (FipsUtil.isCompatible(1)) {
                    AesEaxParameters eaxParameters = eaxKey.parameters;
                    int eaxTagSize = eaxParameters.tagSize;
                    if (eaxTagSize == 16) {
                        return new AesEax(eaxKey.keyBytes.bytes.toByteArray(), eaxKey.outputPrefix.toByteArray(), eaxParameters.ivSize);
                    }
                    throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + eaxTagSize);
                }
                throwSecuritySneakily("Can not use AES-EAX in FIPS-mode.");
                return null;
            case 22:
                AesGcmKey gcmKey = (AesGcmKey) key;
                int ivSize = gcmKey.parameters.ivSize;
                int gcmTagSize = gcmKey.parameters.tagSize;
                // The IV is checked before the tag. A key with IV size 16 and tag size 12
                // therefore reports "Expected IV Size 12, got 16" and never reaches the tag check.
                if (ivSize != 12) {
                    throw new GeneralSecurityException("Expected IV Size 12, got " + gcmKey.parameters.ivSize);
                }
                if (gcmTagSize == 16) {
                    return new PrefixedAead(gcmKey.keyBytes.bytes.toByteArray(), gcmKey.outputPrefix);
                }
                throw new GeneralSecurityException("Expected tag Size 16, got " + gcmTagSize);
            case 23:
                AesGcmSivKey gcmSivKey = (AesGcmSivKey) key;
                CipherFactory cipherFactory = new CipherFactory(8);
                // Support is probed on a fresh cipher from the static factory before the key is
                // used. When the probe fails, the result is IllegalStateException, not
                // GeneralSecurityException.
                if (AesGcmSiv.supports(CipherFactory.newCipher())) {
                    return new AesGcmSiv(gcmSivKey.keyBytes.bytes.toByteArray(), gcmSivKey.outputPrefix.toByteArray(), cipherFactory);
                }
                throwIllegalState("Cipher does not implement AES GCM SIV.");
                return null;
            case 24:
                CipherAeadKey cipherKey = (CipherAeadKey) key;
                try {
                    // This first call only probes whether the provider cipher can be obtained. If
                    // it throws GeneralSecurityException, the key is served by the PrefixedAead
                    // fallback instead.
                    ProviderCipherAead.getCipher();
                } catch (GeneralSecurityException e) {
                    return new PrefixedAead(cipherKey.keyBytes.bytes.toByteArray(), cipherKey.outputPrefix.toByteArray(), 1);
                }
                // The cipher is fetched again here, and only its provider is kept for the
                // primitive.
                Cipher cipher = ProviderCipherAead.getCipher();
                return new ProviderCipherAead(cipherKey.keyBytes.bytes.toByteArray(), cipherKey.outputPrefix.toByteArray(), cipher.getProvider());
            case 25:
                LegacyKmsAeadKey legacyKey = (LegacyKmsAeadKey) key;
                // The URI is validated before the remote AEAD is looked up, so a malformed URI
                // fails here and not inside RemoteAeads.
                KeyUris.validate(legacyKey.parameters.keyUri);
                return new PrefixedAead(RemoteAeads.forKeyUri(legacyKey.parameters.keyUri), legacyKey.outputPrefix.toByteArray());
            default:
                KmsEnvelopeAeadKey envelopeKey = (KmsEnvelopeAeadKey) key;
                KmsEnvelopeAeadParameters envelopeParameters = envelopeKey.parameters;
                String keyUri = envelopeParameters.keyUri;
                AeadParameters dekParameters = envelopeParameters.dekParameters;
                // The remote AEAD wraps the data keys. The DEK parameters are serialized and
                // reparsed as a KeyTemplate, and that template tells KmsEnvelopeAead which local
                // key to generate for each message.
                KeyUris.validate(keyUri);
                RemoteAead remoteAead = RemoteAeads.forKeyUri(keyUri);
                try {
                    return new PrefixedAead(new KmsEnvelopeAead(KeyTemplate.parseFrom(ParametersFormat.serialize(dekParameters), ExtensionRegistryLite.getEmptyRegistry()), remoteAead), envelopeKey.outputPrefix.toByteArray());
                } catch (InvalidProtocolBufferException e) {
                    // A reparse failure comes out wrapped as GeneralSecurityException, keeping the
                    // method's checked contract.
                    throw new GeneralSecurityException(e);
                }
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        switch (this.kind) {
            case 0:
                // Every branch acts only when enabled is true. A class listed in
                // CrashShield.crashingObjects is skipped entirely, and any throwable is reported
                // to CrashShield against that same class rather than propagated.
                if (enabled) {
                    if (CrashShield.crashingObjects.contains(FeatureToggle.class)) {
                        break;
                    }
                    try {
                        FeatureToggle.enabled.set(true);
                        break;
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, FeatureToggle.class);
                        break;
                    }
                }
                break;
            case 1:
                if (enabled) {
                    MonitoringFeature monitoringFeature = MonitoringFeature.INSTANCE;
                    if (CrashShield.crashingObjects.contains(MonitoringFeature.class)) {
                        break;
                    }
                    try {
                        // The flag is set before start(), so if start() throws, the flag stays
                        // true while CrashShield records the failure.
                        MonitoringFeature.enabled = true;
                        monitoringFeature.start();
                        break;
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, MonitoringFeature.class);
                        break;
                    }
                }
                break;
            case 2:
                if (enabled) {
                    if (CrashShield.crashingObjects.contains(DiagnosticsFeature.class)) {
                        break;
                    }
                    try {
                        // The skip and failure checks here use DiagnosticsFeature, but the work
                        // itself is Task(15) handed to BackgroundTasks.
                        BackgroundTasks.run(new Task(15));
                        break;
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, DiagnosticsFeature.class);
                        break;
                    }
                }
                break;
            default:
                if (enabled) {
                    ReportingFeature reportingFeature = ReportingFeature.INSTANCE;
                    if (CrashShield.crashingObjects.contains(ReportingFeature.class)) {
                        break;
                    }
                    try {
                        // As in the monitoring branch, the flag is set before enable() runs, so a
                        // failure in enable() leaves the flag true.
                        ReportingFeature.enabled = true;
                        reportingFeature.enable();
                        break;
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, ReportingFeature.class);
                        break;
                    }
                }
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast does nothing at run time and the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
