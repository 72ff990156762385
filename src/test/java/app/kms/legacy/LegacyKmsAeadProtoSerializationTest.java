/*
 * Checks LegacyKmsAeadProtoSerialization, whose constructor argument, an int kind or a
 * ConstructorTag, picks its behaviour. Kind 0 turns parameters and keys into proto form and back,
 * kinds 14 and 19 to 25 build AEAD primitives from different key types, and onCompleted, onRelease
 * and throwSecuritySneakily are checked as helpers. Each primitive test asserts either the type of
 * the built object or the exact refusal message. Some tests change static state
 * (FipsUtil.onlyFips, the JCE provider list, SdkRuntime.executor, CrashShield.crashingObjects),
 * and only the FIPS flag and the providers are put back.
 */
package app.kms.legacy;

import static org.junit.Assert.*;

import aead.AesCtrHmacAeadKey;
import aead.AesCtrHmacAeadParameters;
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
import aead.LegacyKmsAeadParameters.Variant;

import cipher.AesGcmSiv;
import cipher.ProviderCipherAead;

import core.SdkRuntime;

import diagnostics.DiagnosticsFeature;

import fips.FipsUtil;

import flags.FeatureToggle;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;

import keys.Key;

import kms.RemoteAead;
import kms.RemoteAeads;

import monitoring.MonitoringFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.EglThread;

import proto.KeyMaterialType;
import proto.KeyTemplate;
import proto.KeyTemplateBuilder;
import proto.OutputPrefixType;

import reporting.ReportingFeature;

import serialization.LegacyProtoKey;
import serialization.OutputPrefixes;
import serialization.ProtoKeySerialization;
import serialization.ProtoParametersSerialization;

import shield.CrashShield;

import subtle.AesEax;
import subtle.EncryptThenAuthenticate;
import subtle.PrefixedAead;

import support.ConstructorTag;

import util.SecretBytes;

@RunWith(RobolectricTestRunner.class)
public class LegacyKmsAeadProtoSerializationTest {
    /**
     * Built from RemoteAeads.SCHEME so that kind 25 accepts it; a URI under another scheme is
     * refused further down.
     */
    private static final String URI = RemoteAeads.SCHEME + "key-1";
    /**
     * The type URL that serializeParameters writes and parseParameters requires.
     */
    private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    /**
     * A kind-0 instance shared by the parse and serialize checks of one test.
     */
    private final LegacyKmsAeadProtoSerialization serialization = new LegacyKmsAeadProtoSerialization(0);

    /**
     * Builds a new instance for each call, so one test can try several kinds.
     */
    private static Object primitive(int kind, Key key) throws GeneralSecurityException {
        return new LegacyKmsAeadProtoSerialization(kind).createPrimitive(key);
    }

    /**
     * Returns the refusal message, and fails the test if no GeneralSecurityException is thrown.
     */
    private static String refusal(int kind, Key key) {
        return assertThrows(GeneralSecurityException.class, () -> primitive(kind, key)).getMessage();
    }

    /**
     * Builds the template as it stands at the call, so later setter calls on the builder only
     * affect later checks.
     */
    private String parseRefusal(KeyTemplateBuilder template) {
        var serialized = ProtoParametersSerialization.create((KeyTemplate) template.build());
        return assertThrows(GeneralSecurityException.class, () -> serialization.parseParameters(serialized)).getMessage();
    }

    @Test
    public void parametersRoundTripAndBadTemplatesAreRefused() throws Exception {
        // Every variant must survive the round trip with its URI and variant unchanged.
        for (Variant variant : Variant.values()) {
            KeyTemplate template = serialization.serializeParameters(new LegacyKmsAeadParameters(URI, variant)).keyTemplate;
            assertEquals(TYPE_URL, template.getTypeUrl());
            var parsed = (LegacyKmsAeadParameters) serialization.parseParameters(ProtoParametersSerialization.create(template));
            assertEquals(URI, parsed.keyUri);
            assertEquals(variant, parsed.variant);
        }
        // Each setter below fixes the previous cause, so the next check reaches a later stage:
        // first the type URL, then the value bytes, then the prefix type.
        KeyTemplateBuilder template = KeyTemplate.newBuilder();
        template.setTypeUrl("type.googleapis.com/Other");
        assertEquals("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: type.googleapis.com/Other", parseRefusal(template));
        template.setTypeUrl(TYPE_URL);
        // A one-byte value that does not parse as a key format is refused with the exact text
        // below.
        template.setValue(new byte[] {1});
        assertEquals("Parsing KmsAeadKeyFormat failed: ", parseRefusal(template));
        template.setValue(serialization.serializeParameters(new LegacyKmsAeadParameters(URI, Variant.TINK)).keyTemplate.getValue());
        // LEGACY is refused because only TINK and RAW map to a variant.
        template.setOutputPrefixType(OutputPrefixType.LEGACY);
        assertEquals("Unable to parse OutputPrefixType: LEGACY", parseRefusal(template));
    }

    @Test
    public void serializedKmsKeyRunsThroughTheKeyManagerWithThePrefixOfItsType() throws Exception {
        // Id 5 with the TINK variant; the key is marked as REMOTE material.
        ProtoKeySerialization key = serialization.serializeKey(new LegacyKmsAeadKey(new LegacyKmsAeadParameters(URI, Variant.TINK), 5));
        assertEquals(KeyMaterialType.REMOTE, key.keyMaterialType);
        assertEquals(OutputPrefixType.TINK, key.outputPrefixType);
        // Kind 19 accepts a LegacyProtoKey wrapping the proto form and yields a PrefixedAead over
        // a RemoteAead for the same URI.
        assertEquals(URI, ((RemoteAead) ((PrefixedAead) primitive(19, new LegacyProtoKey(key))).aead).keyUri);
        // Indexed by OutputPrefixType ordinal, with id 5: {1,0,0,0,5} for one type, {0,0,0,0,5}
        // for two others, and {} for the type with no prefix. Index 0 is null because that type is
        // refused, not compared.
        byte[][] prefixes = {null, {1, 0, 0, 0, 5}, {0, 0, 0, 0, 5}, {}, {0, 0, 0, 0, 5}};
        for (OutputPrefixType type : OutputPrefixType.values()) {
            Key typed = new LegacyProtoKey(ProtoKeySerialization.create(TYPE_URL, key.value, KeyMaterialType.REMOTE, type, 5));
            if (type == OutputPrefixType.UNKNOWN_PREFIX) {
                assertEquals("unknown output prefix type UNKNOWN_PREFIX", refusal(19, typed));
            } else {
                assertArrayEquals(prefixes[type.ordinal()], ((PrefixedAead) primitive(19, typed)).prefix);
            }
        }
        // The same value marked SYMMETRIC with no id is refused; only the throw is checked, not
        // the message.
        refusal(19, new LegacyProtoKey(ProtoKeySerialization.create(TYPE_URL, key.value, KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null)));
    }

    @Test
    public void aesPrimitivesCheckTheirSizesProvidersAndFipsMode() throws Exception {
        // One 16-byte key serves as the AES key and the HMAC key alike.
        var key = new SecretBytes(new byte[16]);
        // The TINK prefix for id 3, shared by every key in this test.
        var prefix = OutputPrefixes.tinkPrefix(3);
        assertTrue(primitive(20, new AesCtrHmacAeadKey(new AesCtrHmacAeadParameters(16, "SHA256", 32), key, key, prefix)) instanceof EncryptThenAuthenticate);
        // An unknown hash name such as MD7 makes kind 20 refuse the key.
        refusal(20, new AesCtrHmacAeadKey(new AesCtrHmacAeadParameters(16, "MD7", 32), key, key, prefix));

        assertTrue(primitive(21, new AesEaxKey(new AesEaxParameters(12, 16), key, prefix)) instanceof AesEax);
        // Kind 21 takes only a 16-byte tag, so the 12-byte tag is refused.
        assertEquals("AesEaxJce only supports 16 byte tag size, not 12", refusal(21, new AesEaxKey(new AesEaxParameters(12, 12), key, prefix)));
        // In FIPS-only mode EAX is refused even with valid sizes; the flag is cleared right after
        // so the later cases are unaffected.
        FipsUtil.onlyFips = true;
        assertEquals("Can not use AES-EAX in FIPS-mode.", refusal(21, new AesEaxKey(new AesEaxParameters(12, 16), key, prefix)));
        FipsUtil.onlyFips = false;

        // Kind 22 accepts IV 12 and tag 16; the next two keys show the IV is checked before the
        // tag, since (16,12) reports the IV and (12,12) reports the tag.
        assertTrue(primitive(22, new AesGcmKey(new AesEaxParameters(12, 16), key, prefix)) instanceof PrefixedAead);
        assertEquals("Expected IV Size 12, got 16", refusal(22, new AesGcmKey(new AesEaxParameters(16, 12), key, prefix)));
        assertEquals("Expected tag Size 16, got 12", refusal(22, new AesGcmKey(new AesEaxParameters(12, 12), key, prefix)));

        // The platform's provider has AES-GCM-SIV; with no providers there is none.
        Key sivKey = new AesGcmSivKey(key, prefix);
        assertTrue(primitive(23, sivKey) instanceof AesGcmSiv);
        // With every JCE provider removed, kind 23 finds no AES-GCM-SIV and throws
        // IllegalStateException rather than GeneralSecurityException.
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            Security.removeProvider(provider.getName());
        }
        try {
            assertThrows(IllegalStateException.class, () -> primitive(23, sivKey));
        } finally {
            // Reinserting at position i + 1 (positions are 1-based) restores the old provider
            // order, even when the assertion fails.
            for (int i = 0; i < providers.length; i++) {
                Security.insertProviderAt(providers[i], i + 1);
            }
        }
        assertTrue(primitive(24, new CipherAeadKey(key, prefix)) instanceof ProviderCipherAead);
    }

    @Test
    public void kmsPrimitivesValidateTheUriAndTheEnvelopeGetsItsDekTemplate() throws Exception {
        // NO_PREFIX with a null id gives an empty prefix around a RemoteAead for the URI.
        var aead = (PrefixedAead) primitive(25, new LegacyKmsAeadKey(new LegacyKmsAeadParameters(URI, Variant.NO_PREFIX), null));
        assertEquals(URI, ((RemoteAead) aead.aead).keyUri);
        refusal(25, new LegacyKmsAeadKey(new LegacyKmsAeadParameters("other-kms://key", Variant.NO_PREFIX), null));

        // The data-key parameters are themselves legacy KMS parameters, which is why the
        // envelope's DEK template carries the KmsAeadKey type URL.
        var dek = new LegacyKmsAeadParameters(URI + "/dek", Variant.TINK);
        Key envelopeKey = new KmsEnvelopeAeadKey(new KmsEnvelopeAeadParameters(URI, dek), OutputPrefixes.EMPTY);
        // The ConstructorTag constructor selects the envelope path.
        var envelope = (KmsEnvelopeAead) ((PrefixedAead) new LegacyKmsAeadProtoSerialization(new ConstructorTag()).createPrimitive(envelopeKey)).aead;
        assertEquals(URI, envelope.remote.keyUri);
        assertEquals(TYPE_URL, envelope.dekTemplate.getTypeUrl());
        // Kind 14 refuses an envelope whose data-key parameters are AES-EAX.
        refusal(14, new KmsEnvelopeAeadKey(new KmsEnvelopeAeadParameters(URI, new AesEaxParameters(12, 16)), OutputPrefixes.EMPTY));
    }

    @Test
    public void featureCallbacksRunOnlyWhenEnabledAndSkipCrashingOwners() {
        // Every task handed to the executor throws, so any feature that schedules work fails.
        SdkRuntime.executor = task -> {
            throw new IllegalStateException();
        };
        // MonitoringFeature is marked crashing in advance, so it must never be enabled.
        CrashShield.crashingObjects.add(MonitoringFeature.class);
        // Kinds 0 to 3 run first with false, then again with true; the check at kind 3 shows that
        // false enabled nothing and crashed nothing.
        for (int kind = 0; kind < 8; kind++) {
            new LegacyKmsAeadProtoSerialization(kind % 4).onCompleted(kind > 3);
            if (kind == 3) {
                assertFalse(FeatureToggle.enabled.get() || ReportingFeature.enabled || CrashShield.crashingObjects.contains(DiagnosticsFeature.class));
            }
        }
        // After the true pass, the toggle and reporting are on, monitoring is skipped, and
        // DiagnosticsFeature has landed in the crash set.
        assertTrue(FeatureToggle.enabled.get() && ReportingFeature.enabled);
        assertFalse(MonitoringFeature.enabled);
        assertTrue(CrashShield.crashingObjects.contains(DiagnosticsFeature.class));
    }

    @Test
    public void releaseMonitorAndThrowHelpers() {
        EglThread thread = new EglThread();
        // onRelease gives false while any renderer remains, and true only at zero.
        thread.renderers = 1;
        assertFalse(serialization.onRelease(thread));
        thread.renderers = 0;
        assertTrue(serialization.onRelease(thread));
        // throwSecuritySneakily surfaces the given message as a checked GeneralSecurityException.
        assertEquals("sneaky", assertThrows(GeneralSecurityException.class, () -> LegacyKmsAeadProtoSerialization.throwSecuritySneakily("sneaky")).getMessage());
    }
}
