// Stand-in for the Flutter embedding's MethodChannel, which is not served: a call is recorded as "channel: method(arguments)".
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, method + "(" + arguments + ")");
    }
}
