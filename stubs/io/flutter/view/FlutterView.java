// Stand-in for the Flutter v1 embedding's FlutterView, which is not served: an empty view whose messages are recorded.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends View implements BinaryMessenger {
    public FlutterView(Context context) {
        super(context);
    }
}
