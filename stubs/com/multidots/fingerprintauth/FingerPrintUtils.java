// Stand-in for fingerprint-auth (com.multidots.fingerprintauth), which is not served: only the hardware check.
package com.multidots.fingerprintauth;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerPrintUtils {
    public static boolean isSupportedHardware(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }
}
