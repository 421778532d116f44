/*
 * Streams one Android sensor to a Flutter event channel: onListen registers this object as the
 * sensor listener, each reading's first value goes to the sink, and onCancel unregisters it and
 * drops the sink.
 */
package vn.cyretro.omas

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import io.flutter.plugin.common.EventChannel

class StreamHandler(
    private val sensorManager: SensorManager,
    sensorType: Int,
    private var samplingDelay: Int = SensorManager.SENSOR_DELAY_NORMAL
) : EventChannel.StreamHandler, SensorEventListener {

    private var eventSink: EventChannel.EventSink? = null
    /**
     * Null when the device lacks this sensor type, so onListen then keeps no sink and no events
     * are sent.
     */
    private val sensor = sensorManager.getDefaultSensor(sensorType)

    override fun onCancel(arguments: Any?) {
        sensorManager.unregisterListener(this)
        eventSink = null
    }

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        sensor?.let {
            this.eventSink = eventSink
            sensorManager.registerListener(this, sensor, samplingDelay)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Only the first value of each reading is forwarded.
        val x = event!!.values[0]
        eventSink?.success(x);
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
