/*
 * Supplies a single long timestamp value on request.
 */
package camera.core;

public interface TimestampSource {
    long getTimestamp();
}
