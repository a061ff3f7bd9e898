/*
 * Static helpers for futures: reads that keep waiting through interrupts, ready-made resolved
 * futures, and ways to attach a callback or chained function to a future. addCallback and
 * wrapWithExecutor only register a listener on the source future, so their work runs on the given
 * executor after it completes; the delivery is done by DispatchRunnable opcode 0 or by
 * ChainedFuture.
 */
package app.async;

import activity.ActivityViews;
import common.ActionRunnable;
import common.AppExecutor;
import common.CoreUtils;
import completer.CompleterFuture;
import completer.FailureCallback;
import concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures {
    /**
     * Checks completion before reading, so the read itself does not wait; checkState is given a
     * message naming the future.
     */
    public static Object getDoneUnchecked(Future future) throws ExecutionException {
        boolean done = future.isDone();
        CoreUtils.checkState("Future was expected to be done, " + future, done);
        return Futures.getUninterruptibly(future);
    }

    // Waits for the result, restoring the interrupt flag if a wait was interrupted.
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        Object object;
        while (true) {
            try {
                // An interrupt is recorded and get is retried, so the loop ends only with a value
                // or a thrown exception.
                object = future.get();
            }
            catch (InterruptedException interruptedException) {
                interrupted = true;
                continue;
            }
            catch (Throwable throwable) {
                if (!interrupted) throw throwable;
                Thread.currentThread().interrupt();
                throw throwable;
            }
            break;
        }
        if (!interrupted) return object;
        Thread.currentThread().interrupt();
        return object;
    }

    public static ResolvedFuture immediateValueFuture(Object object) {
        // A null value maps to the shared NULL_FUTURE instead of a new instance.
        if (object == null) {
            return ResolvedFuture.NULL_FUTURE;
        }
        return new ResolvedFuture(0, object);
    }

    public static ListenableFuture nonCancellationPropagating(ListenableFuture listenableFuture) {
        // getClass() acts as a null check, throwing NullPointerException for a null future.
        listenableFuture.getClass();
        // A finished future is returned as it is; only a pending one is wrapped through
        // FutureResolver in mode 1.
        if (listenableFuture.isDone()) {
            return listenableFuture;
        }
        return ActivityViews.getFuture(new FutureResolver(listenableFuture, 1));
    }

    public static void addCallback(boolean propagateCancellation, ListenableFuture listenableFuture, FailureCallback failureCallback, AppExecutor executor) {
        listenableFuture.getClass();
        failureCallback.getClass();
        executor.getClass();
        CompleterCallback completerCallback = new CompleterCallback(failureCallback, 0);
        // An opcode 0 runnable with the future as argument and the wrapper as target, run on
        // executor once the future completes.
        listenableFuture.addListener(new DispatchRunnable(listenableFuture, 0, completerCallback), executor);
        if (propagateCancellation) {
            // Propagation needs the callback's cancellationFuture; when that is null the flag has
            // no effect.
            ActionRunnable cancelAction = new ActionRunnable(3, listenableFuture);
            AppExecutor listenerExecutor = CoreUtils.defaultExecutor();
            CompleterFuture cancellationFuture = failureCallback.cancellationFuture;
            if (cancellationFuture != null) {
                cancellationFuture.addListener(cancelAction, listenerExecutor);
            }
        }
    }

    public static ChainedFuture wrapWithExecutor(ListenableFuture listenableFuture, AsyncFunction asyncFunction, Executor executor) {
        ChainedFuture chainedFuture = new ChainedFuture(asyncFunction, listenableFuture);
        listenableFuture.addListener(chainedFuture, executor);
        return chainedFuture;
    }
}
