package progress;

import android.graphics.Paint;

/**
 * Holds the two anti-aliased paints a view draws with; one instance per view.
 */
public final class Paints {
    public final Paint shaderPaint;
    public final Paint indicatorPaint;

    public Paints() {
        this.shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Paints)) return false;
        Paints paints = (Paints) other;
        if (!F2.d_2.a(shaderPaint, paints.shaderPaint)) return false;
        return F2.d_2.a(indicatorPaint, paints.indicatorPaint);
    }

    public final int hashCode() {
        // Hash follows the equals order, shader first weighted by 31.
        return indicatorPaint.hashCode() + shaderPaint.hashCode() * 31;
    }

    public final String toString() {
        return "Paints(shaderPaint=" + shaderPaint + ", indicatorPaint=" + indicatorPaint + ')';
    }
}
