/*
 * Holds a dial's model and paints, the ring and indicator geometry, border settings, a touch flag
 * and the current angle.
 */
package app.ui.layout;

import app.async.ColorChangeCallback;
import app.ui.dial.DialModel;

import kotlin.jvm.internal.Intrinsics;

import progress.Paints;

public abstract class DialBase {
    public final DialModel model;
    public final Paints paints;
    public float radius;
    public ColorChangeCallback listener;
    public float borderWidth;
    public float indicatorX;
    public boolean isTouched;
    public float strokeWidth;
    public float indicatorStrokeWidth;
    public float indicatorY;
    public float indicatorRadius;
    public double currentAngle;
    public int borderColor;

    public DialBase(DialModel model, Paints paints) {
        Intrinsics.checkNotNullParameter(paints, "paints");
        this.model = model;
        this.paints = paints;
    }

    /**
     * Subtracts the larger of the indicator's outer reach (radius plus its stroke) and the ring
     * stroke, then f2. E.g. f=100, 8+2=10 beats 6, f2=4 gives radius 86.
     */
    public final void updateOffset(float f, float f2) {
        this.radius = f - Math.max(this.indicatorRadius + this.indicatorStrokeWidth, this.strokeWidth) - f2;
    }
}
