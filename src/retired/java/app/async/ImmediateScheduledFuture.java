/*
 * A ResolvedFuture that also satisfies ScheduledFuture with zero delay, so an already available
 * value can be returned wherever a scheduled task is expected.
 */
package app.async;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduledFuture
extends ResolvedFuture
implements ScheduledFuture {
    // Always orders before any other delayed task.
    @Override
    public final int compareTo(Object object) {
        object = (Delayed) object;
        return -1;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return 0L;
    }

    public ImmediateScheduledFuture(int n, Object object) {
        super(n, object);
    }
}
