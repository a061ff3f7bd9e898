/*
 * Holds an immutable retry decision: whether to retry, the delay before retrying, and whether to
 * finish without reporting a failure. It offers shared presets for no retry, a 500 delay retry and
 * completion without failure.
 */
package camera.core;

import androidx.core.util.Preconditions;

public final class RetryPolicy {
    public static final RetryPolicy NO_RETRY = new RetryPolicy(false, 0L, false);
    public static final RetryPolicy DEFAULT_RETRY = new RetryPolicy(true, 500L, false);
    public static final RetryPolicy COMPLETE_WITHOUT_FAILURE;
    public final boolean shouldRetry;
    public final long delayMillis;
    public final boolean completeWithoutFailure;

    static {
        new RetryPolicy(true, 100L, false);
        COMPLETE_WITHOUT_FAILURE = new RetryPolicy(false, 0L, true);
    }

    public RetryPolicy(boolean shouldRetry, long delayMillis, boolean completeWithoutFailure) {
        this.shouldRetry = shouldRetry;
        this.delayMillis = delayMillis;
        // Retrying and completing without failure exclude each other, so a policy built as (true,
        // 100, true) throws IllegalArgumentException here.
        if (completeWithoutFailure) {
            Preconditions.checkArgument(!shouldRetry, "shouldRetry must be false when completeWithoutFailure is set to true");
        }
        this.completeWithoutFailure = completeWithoutFailure;
    }
}
