/*
 * Describes an auto-closeable frame that exposes its format, plane count and timestamp source.
 */
package camera.core;

public interface FrameProxy extends AutoCloseable {
    int getFormat();

    int getPlaneCount();

    TimestampSource getTimestampInfo();
}
