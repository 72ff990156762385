/*
 * Binds an AuthHostApi to a Messenger under one fixed channel name, so that a message sent on that
 * channel is answered with the api's cancelAuthentication result.
 */
package auth.platform;

import engine.Messenger;

public final class AuthHostApiSetup {
    /**
     * Registration and every sender must use this exact name, because it is the only channel this
     * class sets up.
     */
    public static final String CANCEL_CHANNEL = "auth.platform.AuthHostApi.cancelAuthentication";

    /**
     * Makes api the handler of the cancel channel: each message calls cancelAuthentication and its
     * result is the reply. A null api removes the handler.
     */
    public static void setUp(Messenger messenger, AuthHostApi api) {
        messenger.setMessageHandler(CANCEL_CHANNEL, api == null ? null : message -> api.cancelAuthentication());
    }
}
