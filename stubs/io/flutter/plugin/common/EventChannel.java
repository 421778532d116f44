// Stand-in for the Flutter embedding's EventChannel, which is not served: a handler is listened to once set, its events recorded.
package io.flutter.plugin.common;

public class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (this.handler != null) this.handler.onCancel(null);
        this.handler = handler;
        if (handler != null) handler.onListen(null, event -> messenger.send(name, event));
    }
}
