/*
 * Holds the two anti-aliased Paint objects, for the arc and the indicator, that a
 * BaseIndicatorView creates once and reuses.
 */
package progress;

import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class Paints {
    public final Paint arcPaint;
    public final Paint indicatorPaint;

    public Paints() {
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Paints)) return false;
        Paints paints = (Paints) other;
        if (!Intrinsics.areEqual(arcPaint, paints.arcPaint)) return false;
        return Intrinsics.areEqual(indicatorPaint, paints.indicatorPaint);
    }

    public final int hashCode() {
        // Combines arcPaint times 31 plus indicatorPaint, over the same two fields that equals
        // compares.
        return indicatorPaint.hashCode() + arcPaint.hashCode() * 31;
    }

    public final String toString() {
        return "Paints(arcPaint=" + arcPaint + ", indicatorPaint=" + indicatorPaint + ')';
    }
}
