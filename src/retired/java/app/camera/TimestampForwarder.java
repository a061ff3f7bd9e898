/*
 * Adapts a TimestampProvider to the TimestampSource interface, answering each getTimestamp call
 * with the provider's readTimestamp value, unchanged.
 */
package app.camera;

import camera.core.TimestampSource;

import impl.TimestampProvider;

public final class TimestampForwarder implements TimestampSource {
    public final TimestampProvider delegate;

    public TimestampForwarder(TimestampProvider provider) {
        this.delegate = provider;
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.readTimestamp();
    }
}
