/*
 * Declares the one host call the Dart side makes, which cancels authentication and answers with a
 * boolean.
 */
package auth.platform;

/**
 * The calls the Dart side makes on the host.
 */
public interface AuthHostApi {
    boolean cancelAuthentication();
}
