/*
 * Checks the native side of the Flutter bridge. Starting IntentFlutter must send a back-press call
 * to the Dart side and finish the activity. A StreamHandler set on an EventChannel must pass a
 * sensor reading on to the stream. Both tests read BinaryMessenger.SENT, a static list of what
 * reached the messenger, and so each clears it first.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import vn.cyretro.omas.StreamHandler;

/**
 * The host's part of the Flutter bridge: `mvn -B test -Dtest=FlutterBridgeTest` starts IntentFlutter, registers
 * StreamHandler on an event channel, and prints what reached the host (the stand-in records it).
 */
public class FlutterBridgeTest extends AppTest {

    @Test
    public void intentFlutterSendsBackPressAndFinishes() {
        BinaryMessenger.SENT.clear();
        // setup() runs the activity through its start, and the call and the finish are expected to
        // have happened by then.
        IntentFlutter activity = Robolectric.buildActivity(IntentFlutter.class).setup().get();
        System.out.println("reached the host: " + BinaryMessenger.SENT);
        assertTrue(BinaryMessenger.SENT.contains("ServiceNative: onBackPressBookingRoomApp(1)"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sensorChangeReachesTheStreamSink() {
        BinaryMessenger.SENT.clear();
        SensorManager sensors = (SensorManager) MISAApplication.mInstance.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager has no light sensor until one is added.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        BinaryMessenger host = new FlutterEngine(MISAApplication.mInstance).getDartExecutor();
        new EventChannel(host, "light").setStreamHandler(new StreamHandler(sensors, Sensor.TYPE_LIGHT, SensorManager.SENSOR_DELAY_NORMAL));
        // The event carries two values, 9.5 and 1, but only the first reaches the stream, prefixed
        // with the channel name.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{9.5f, 1f}).build());
        System.out.println("reached the host: " + BinaryMessenger.SENT);
        assertEquals("light: 9.5", BinaryMessenger.SENT.get(0));
    }
}
