// Stand-in for the Flutter embedding's BinaryMessenger, which is not served: there is no Dart side, so every message is recorded in SENT.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface BinaryMessenger {
    List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    default void send(String channel, Object message) {
        SENT.add(channel + ": " + message);
    }
}
