// Stand-in for the login SDK's user settings.
package core;

public final class UserSettings {
    public static final UserSettings INSTANCE = new UserSettings();
    public static final Setting autoLogging = new Setting();

    // The settings live in memory here, so there is nothing to load.
    public void initialize() {
    }

    public static final class Setting {
        // On unless the user turns it off.
        public boolean value = true;

        public boolean getValue() {
            return value;
        }
    }
}
