/*
 * Immutable snapshot of camera zoom: the current ratio, its maximum and minimum, and a linear zoom
 * value. equals and hashCode both work on each float's raw bit pattern, so they stay consistent
 * with each other: NaN equals NaN, while 0.0f and -0.0f differ.
 */
package app.camera;

public final class ZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    /**
     * Argument order is current, max, min, linear, so max comes before min.
     */
    public ZoomState(float f, float f2, float f3, float f4) {
        this.zoomRatio = f;
        this.maxZoomRatio = f2;
        this.minZoomRatio = f3;
        this.linearZoom = f4;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ZoomState)) {
            return false;
        }
        ZoomState zoomState = (ZoomState) obj;
        return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(zoomState.zoomRatio) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(zoomState.maxZoomRatio) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(zoomState.minZoomRatio) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(zoomState.linearZoom);
    }

    public final int hashCode() {
        // Folds the four bit patterns in field order, XOR then multiply by 1000003 at each step,
        // so equal states always hash equally.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
