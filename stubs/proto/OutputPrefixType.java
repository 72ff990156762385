// Stand-in for Tink's OutputPrefixType proto enum, numbered by position.
package proto;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
