/*
 * Wraps a ScreenFlash so that every clear goes through one lock and reaches the delegate only
 * while flashOn is true. clear() forwards to deactivate(), which clears the delegate or logs, then
 * resets flashOn; waitForLock lets a caller block until a running deactivate ends.
 */
package app.camera;

import capture.ScreenFlash;
import logging.Logger;

public final class ScreenFlashWrapper implements ScreenFlash {
    public final ScreenFlash delegate;
    public boolean flashOn;
    public final Object lock = new Object();

    public ScreenFlashWrapper(ScreenFlash delegate) {
        this.delegate = delegate;
    }

    public final void deactivate() {
        synchronized (lock) {
            if (flashOn) {
                ScreenFlash delegateFlash = delegate;
                if (delegateFlash != null) {
                    delegateFlash.clear();
                } else {
                    Logger.error("ScreenFlashWrapper");
                }
            } else {
                Logger.warn("ScreenFlashWrapper");
            }
            // Reset on every path, so a repeated deactivate only logs a warning.
            flashOn = false;
        }
    }

    public final void waitForLock() {
        // Only acquires and releases the lock.
        synchronized (lock) {
        }
    }

    @Override
    public final void clear() {
        deactivate();
    }
}
