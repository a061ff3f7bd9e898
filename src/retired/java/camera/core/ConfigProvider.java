/*
 * Provides a delay and builds retry policies from a retry context. Its two static fields are set
 * while the interface initializes, in the order they are declared.
 */
package camera.core;

import config.RetryContext;
import config.Timeout;
import config.TimeoutConfig;
import config.TimeoutPolicy;

public interface ConfigProvider {
    /**
     * If ConfigProvider initializes first, the TimeoutDefaults static block reads this field
     * during createDefaultConfig and sees null.
     */
    TimeoutConfig DEFAULT_CONFIG = createDefaultConfig();

    static TimeoutConfig createDefaultConfig() {
        // reading the field makes TimeoutDefaults initialize
        int flags = TimeoutDefaults.DEFAULT_FLAGS;
        return new TimeoutConfig(6000L, 0);
    }

    boolean initialized = initialize();

    /**
     * Runs after DEFAULT_CONFIG is assigned, so the flag is true whenever interface initialization
     * completes.
     */
    static boolean initialize() {
        Timeout timeout = new Timeout(6000L);
        new TimeoutPolicy(6000L, timeout);
        return true;
    }

    long getDelayMillis();

    RetryPolicy createRetryPolicy(RetryContext retryContext);
}
