// Stand-in for the Flutter engine's binary messenger: one handler per channel name.
package engine;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Messenger {
    private final Map<String, Function<Object, Object>> handlers = new HashMap<>();

    // A null handler leaves the channel with none.
    public void setMessageHandler(String channel, Function<Object, Object> handler) {
        handlers.put(channel, handler);
    }

    // The handler's reply; null where the channel has no handler.
    public Object send(String channel, Object message) {
        Function<Object, Object> handler = handlers.get(channel);
        // Replies at once, unlike Flutter's messenger, which replies through a callback.
        return handler == null ? null : handler.apply(message);
    }
}
