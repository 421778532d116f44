package vn.cyretro.eoffice;

import android.os.Bundle;
import android.util.Log;

import io.flutter.app.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class IntentFlutter extends FlutterActivity {
    public static final String CHANNEL = "ServiceNative";
    private FlutterEngine flutterEngine;
    public MethodChannel methodChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = FlutterEngineCache.getInstance().get("MY_ENGINE_ID");
        if (flutterEngine == null) {
        flutterEngine = new FlutterEngine(this);
// Start executing Dart code to pre-warm the FlutterEngine.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

// Cache the FlutterEngine to be used by FlutterActivity or FlutterFragment.
        FlutterEngineCache
                .getInstance()
                .put("MY_ENGINE_ID", flutterEngine);
        }

        // Thiết lập route cụ thể
        flutterEngine.getNavigationChannel().setInitialRoute("/");

        // The channel is bound to this activity's own view, not to the cached engine above.
        methodChannel =
                new MethodChannel(getFlutterView(), CHANNEL);
        methodChannel.invokeMethod(
                "onBackPressBookingRoomApp",
                "1"
        );

        Log.d("devlog", "pass event: ");
        // No reply is awaited. The activity finishes right after sending this single call.
        finish();
    }
}
