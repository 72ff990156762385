// Stand-in for the Flutter engine's plugin binding: it hands the plugin the engine's messenger.
package engine;

public final class EngineBinding {
    public final Messenger messenger;

    public EngineBinding(Messenger messenger) {
        this.messenger = messenger;
    }
}
