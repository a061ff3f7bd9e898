/*
 * A Runnable that waits for inputFuture, passes its value to function.apply, and links the
 * returned future as nextFuture. run must execute for blocking get calls to finish, because they
 * wait on doneLatch unless L is already done. cancel forwards to both inputFuture and nextFuture
 * and hands its interrupt flag to run through cancelQueue. Failures from the input or from apply
 * go to M's b method.
 */
package app.async;

import B.e;
import B.k_2;
import B.l_2;

import z1.a_2;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture extends e implements Runnable {
    public AsyncFunction function;
    public a_2 inputFuture;
    public volatile a_2 nextFuture;
    // Receives the interrupt flag of a cancel so that run() can pass it on to the next future.
    public final LinkedBlockingQueue cancelQueue = new LinkedBlockingQueue(1);
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    public ChainedFuture(AsyncFunction function, a_2 inputFuture) {
        this.function = function;
        // Throws NullPointerException on a null input future before it is stored.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Keeps retrying take after interrupts, then sets the thread's interrupt flag again so the
     * caller still sees it.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        while (true) {
            Object take;
            try {
                take = queue.take();
            } catch (InterruptedException ex) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return take;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast is unchecked under erasure, so checked exceptions leave without a throws
        // clause.
        throw (T) th;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // When L.cancel returns false, nothing is queued or forwarded.
        if (!this.L.cancel(mayInterruptIfRunning)) {
            return false;
        }
        boolean interrupted = false;
        while (true) {
            try {
                // The queue holds one flag; put blocks while it is full and retries after
                // interrupts.
                this.cancelQueue.put(Boolean.valueOf(mayInterruptIfRunning));
            } catch (InterruptedException ex) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            // Either reference may already be null once run has cleared it, or before nextFuture
            // is set.
            Future input = this.inputFuture;
            if (input != null) {
                input.cancel(mayInterruptIfRunning);
            }
            Future next = this.nextFuture;
            if (next != null) {
                next.cancel(mayInterruptIfRunning);
            }
            return true;
        }
    }

    @Override
    public final Object get() {
        try {
            // Waits in pipeline order before reading L: first the input, then the end of run, then
            // the next future.
            if (!this.L.isDone()) {
                Future input = this.inputFuture;
                if (input != null) {
                    input.get();
                }
                this.doneLatch.await();
                Future next = this.nextFuture;
                if (next != null) {
                    next.get();
                }
            }
            return this.L.get();
        } catch (Throwable th) {
            // Checked exceptions such as InterruptedException or ExecutionException are rethrown
            // as they are, undeclared.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.L.isDone()) {
            // The budget is kept in nanoseconds so elapsed time can be subtracted. For example, 2
            // s becomes 2,000,000,000 ns, and if the input takes 500 ms, 1,500,000,000 ns remain
            // for the latch.
            TimeUnit nanos = TimeUnit.NANOSECONDS;
            if (timeUnit != nanos) {
                timeout = nanos.convert(timeout, timeUnit);
                timeUnit = nanos;
            }
            Future input = this.inputFuture;
            if (input != null) {
                long nanoTime = System.nanoTime();
                input.get(timeout, timeUnit);
                // Math.max keeps a backward clock reading from adding time.
                timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime = System.nanoTime();
            if (!this.doneLatch.await(timeout, timeUnit)) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            Future next = this.nextFuture;
            if (next != null) {
                next.get(timeout, timeUnit);
            }
        }
        // L gets whatever budget is left.
        return this.L.get(timeout, timeUnit);
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                input = l_2.b(this.inputFuture);
            } catch (CancellationException ex) {
                // A cancelled input cancels this future without interrupting.
                cancel(false);
                return;
            } catch (ExecutionException ex) {
                Throwable cause = ex.getCause();
                R.i_2 completer = this.M;
                if (completer != null) {
                    completer.b(cause);
                }
                return;
            }
            a_2 apply = this.function.apply(input);
            this.nextFuture = apply;
            // If L is already cancelled, the new future is cancelled here with the flag that
            // cancel queued, and the reference is dropped.
            if (this.L.isCancelled()) {
                // takeUninterruptibly blocks until that flag is in the queue.
                apply.cancel(((Boolean) takeUninterruptibly(this.cancelQueue)).booleanValue());
                this.nextFuture = null;
            } else {
                apply.a(new k_2(this, apply, 1, false), A.k_2.A());
            }
        } catch (UndeclaredThrowableException ex) {
            // An UndeclaredThrowableException is unwrapped so that M's b receives its cause.
            Throwable cause = ex.getCause();
            R.i_2 completer = this.M;
            if (completer != null) {
                completer.b(cause);
            }
        } catch (Exception ex) {
            R.i_2 completer = this.M;
            if (completer != null) {
                completer.b(ex);
            }
        } catch (Error err) {
            // Errors are also passed to M's b instead of propagating.
            R.i_2 completer = this.M;
            if (completer != null) {
                completer.b(err);
            }
        } finally {
            // Runs on every exit, including the early returns: references are dropped and
            // doneLatch opens so waiting get calls continue.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }
}
