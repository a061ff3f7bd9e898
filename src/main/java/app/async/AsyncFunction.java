/*
 * Maps one input object to a ListenableFuture for its later result.
 */
package app.async;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
    public abstract ListenableFuture apply(Object obj);
}
