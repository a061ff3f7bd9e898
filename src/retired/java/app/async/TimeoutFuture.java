/*
 * Connects a completer to the source future with a time limit and returns a label naming the
 * source. The source's outcome is first passed on through FutureUtils.propagate with true as its
 * first argument. If the source is still pending, a TimeoutTask is scheduled delayMillis later,
 * and a FutureTaskRunner holding the scheduled future is added as a listener on the source.
 */
package app.async;

import common.DirectExecutor;
import common.SharedUtils;

import futures.FailureCallback;
import futures.Resolver;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import listenable.ListenableFuture;

public final class TimeoutFuture implements Resolver {

    public final ListenableFuture source;
    public final ScheduledExecutorService scheduler;
    /**
     * Time limit in milliseconds; ScheduledExecutorService treats a zero or negative delay as a
     * request to run the timeout task at once.
     */
    public final long delayMillis;

    public TimeoutFuture(ListenableFuture source, ScheduledExecutorService scheduler, long ms) {
        this.source = source;
        this.scheduler = scheduler;
        delayMillis = ms;
    }

    @Override
    public final Object attachCompleter(FailureCallback completer) {
        DirectExecutor executor = SharedUtils.directExecutor();
        FutureUtils.propagate(true, source, completer, executor);
        // A source already done when attached gets no timer, since propagate has passed its result
        // on.
        if (!source.isDone()) {
            long l;
            // The same delay goes both to the task and to the scheduler, e.g. 500 makes the
            // timeout task run 500 ms after this call.
            TimeoutTask animatable2CompatS = new TimeoutTask(completer, source, l = delayMillis);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            ScheduledFuture scheduledFuture = scheduler.schedule(animatable2CompatS, l, timeUnit);
            // The listener holds the handle of the scheduled timeout, so the source's completion
            // is linked to that timer.
            source.addListener(new FutureTaskRunner(0, scheduledFuture), SharedUtils.directExecutor());
        }
        return "TimeoutFuture[" + source + "]";
    }
}
