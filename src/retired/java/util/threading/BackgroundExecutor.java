/*
 * Owns a fixed pool of four worker threads and a main-thread handler that is set lazily under
 * lock. createMainHandler builds a handler whose posted messages are asynchronous wherever the
 * platform allows it.
 */
package util.threading;

import support.ActivityViews;
import support.PoolThreadFactory;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends ActivityViews {

	public final ExecutorService threadPool;
	public volatile Handler mainHandler;
	public final Object lock = new Object();

	public BackgroundExecutor() {
		threadPool = Executors.newFixedThreadPool(4, new PoolThreadFactory(2));
	}

	/** Creates a handler on the given looper whose messages are posted as asynchronous. */
	public static Handler createMainHandler(Looper looper) {
		if (Build.VERSION.SDK_INT >= 28) {
			return compat.HandlerApi28.createAsync(looper);
		}
		// Below API 28 the three-argument constructor is looked up reflectively; if it is missing,
		// cannot be accessed or throws, a plain handler is returned instead, and its messages are
		// not asynchronous.
		try {
			return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
				.newInstance(looper, null, Boolean.TRUE);
		} catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
			return new Handler(looper);
		} catch (InvocationTargetException e) {
			return new Handler(looper);
		}
	}

}
