// Stand-in for Tink's shaded protobuf extension registry; the messages here have no extensions.
package com.google.crypto.tink.shaded.protobuf;

public final class ExtensionRegistryLite {
    public static ExtensionRegistryLite getEmptyRegistry() {
        // A new empty registry is made on every call, unlike protobuf's, which returns one shared
        // instance.
        return new ExtensionRegistryLite();
    }
}
