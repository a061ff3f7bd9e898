package haptics;

import android.os.VibrationEffect;

/** The one vibration effect of the app's buttons: a short click of 50 ms. */
public final class VibrationDuration {
    private VibrationDuration() {
    }

    public static VibrationEffect effect() {
        // VibrationEffect exists only from API 26 (O), so callers must check the SDK level first.
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
