// Stand-in for Tink's parse context: the access token a key parse is given.
package crypto;

public final class ParseContext {
    private final Object access;

    public ParseContext(Object access) {
        this.access = access;
    }

    public Object getAccess() {
        return access;
    }
}
