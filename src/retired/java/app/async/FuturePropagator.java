/*
 * Connects a completer to the source future and returns a text label naming the source. Kind 0
 * adds a FutureTaskRunner of kind 1, holding the completer, as a listener on the source. Any other
 * kind hands source and completer to FutureUtils.propagate with false as its first argument.
 */
package app.async;

import common.DirectExecutor;
import common.SharedUtils;

import futures.FailureCallback;
import futures.Resolver;

import listenable.ListenableFuture;

public final class FuturePropagator implements Resolver {

    public final int kind;
    public final ListenableFuture source;

    public FuturePropagator(ListenableFuture source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object attachCompleter(FailureCallback completer) {
        switch (kind) {
            case 0: {
                FutureTaskRunner task = new FutureTaskRunner(1, completer);
                DirectExecutor executor = SharedUtils.directExecutor();
                source.addListener(task, executor);
                // The returned string only names the link; it carries no result.
                return "transformVoidFuture [" + source + "]";
            }
            default:
                FutureUtils.propagate(false, source, completer, SharedUtils.directExecutor());
                return "nonCancellationPropagating[" + source + "]";
        }
    }
}
