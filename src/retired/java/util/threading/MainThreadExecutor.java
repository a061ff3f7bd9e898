/*
 * Double-checked locking keeps one shared instance, and with it one BackgroundExecutor and its
 * thread pool; postToMainThread creates that executor's handler on first use.
 */
package util.threading;

import support.ActivityViews;

import android.os.Looper;

/** Singleton that posts work to the main thread through a lazily created handler. */
public final class MainThreadExecutor extends ActivityViews {

	public static volatile MainThreadExecutor instance;

	public final BackgroundExecutor executor = new BackgroundExecutor();

	public static MainThreadExecutor getInstance() {
		var result = instance;
		if (result != null) {
			return result;
		}
		synchronized (MainThreadExecutor.class) {
			if (instance == null) {
				instance = new MainThreadExecutor();
			}
			return instance;
		}
	}

	public final void postToMainThread(Runnable runnable) {
		BackgroundExecutor executor = this.executor;
		// Checked again under the executor's lock so that concurrent first calls create just one
		// handler; volatile makes the assigned handler visible to other threads.
		if (executor.mainHandler == null) {
			Object lock = executor.lock;
			synchronized (lock) {
				if (executor.mainHandler == null) {
					executor.mainHandler = BackgroundExecutor.createMainHandler(Looper.getMainLooper());
				}
			}
		}
		executor.mainHandler.post(runnable);
	}

}
