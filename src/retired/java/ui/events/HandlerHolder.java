/*
 * Static setup that reads the linear interpolator and creates a main-looper handler whose messages
 * go through MessageCallback.
 */
package ui.events;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

public abstract class HandlerHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new MessageCallback());
    }
}
