/*
 * Immutable holder for the eight sizes and colors read by BaseIndicatorView, compared and hashed
 * field by field so two configs with the same values are equal.
 */
package progress;

public final class IndicatorConfig {
    public final float arcWidth;
    public final float strokeWidth;
    public final float indicatorRadius;
    public final float indicatorStrokeWidth;
    public final int strokeColor;
    public final int indicatorStrokeColor;

    public final float arcLength;
    public final float radiusOffset;

    /**
     * Arguments are stored unchanged with no range checks, so negative or NaN sizes pass through.
     */
    public IndicatorConfig(float arcWidth, float strokeWidth, float indicatorRadius, float indicatorStrokeWidth, int strokeColor, int indicatorStrokeColor, float arcLength, float radiusOffset) {
        this.arcWidth = arcWidth;
        this.strokeWidth = strokeWidth;
        this.indicatorRadius = indicatorRadius;
        this.indicatorStrokeWidth = indicatorStrokeWidth;
        this.strokeColor = strokeColor;
        this.indicatorStrokeColor = indicatorStrokeColor;
        this.arcLength = arcLength;
        this.radiusOffset = radiusOffset;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndicatorConfig)) return false;
        IndicatorConfig config = (IndicatorConfig) other;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f distinct.
        // This matches the floatToIntBits values used in hashCode, so equal configs always hash
        // alike.
        if (Float.compare(arcWidth, config.arcWidth) != 0) return false;
        if (Float.compare(strokeWidth, config.strokeWidth) != 0) return false;
        if (Float.compare(indicatorRadius, config.indicatorRadius) != 0) return false;
        if (Float.compare(indicatorStrokeWidth, config.indicatorStrokeWidth) != 0) return false;
        if (strokeColor != config.strokeColor) return false;
        if (indicatorStrokeColor != config.indicatorStrokeColor) return false;
        if (Float.compare(arcLength, config.arcLength) != 0) return false;
        if (Float.compare(radiusOffset, config.radiusOffset) != 0) return false;
        return true;
    }

    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, in declaration order. For example,
        // with every field zero except strokeColor = 1, the remaining three steps give 31, 961 and
        // finally 29791.
        int result = Float.floatToIntBits(arcWidth);
        result = 31 * result + Float.floatToIntBits(strokeWidth);
        result = 31 * result + Float.floatToIntBits(indicatorRadius);
        result = 31 * result + Float.floatToIntBits(indicatorStrokeWidth);
        result = 31 * result + strokeColor;
        result = 31 * result + indicatorStrokeColor;
        result = 31 * result + Float.floatToIntBits(arcLength);
        result = 31 * result + Float.floatToIntBits(radiusOffset);
        return result;
    }

    public final String toString() {
        // The label reads Config, not IndicatorConfig.
        return "Config(arcWidth=" + arcWidth + ", strokeWidth=" + strokeWidth + ", indicatorRadius=" + indicatorRadius + ", indicatorStrokeWidth=" + indicatorStrokeWidth + ", strokeColor=" + strokeColor + ", indicatorStrokeColor=" + indicatorStrokeColor + ", arcLength=" + arcLength + ", radiusOffset=" + radiusOffset + ')';
    }
}
