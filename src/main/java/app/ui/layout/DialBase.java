package app.ui.layout;

import app.async.ColorChangeCallback;

import support.NullChecks;

import dial.DialContext;

import progress.Paints;

public abstract class DialBase {
    public final DialContext parentContext;
    public final Paints paints;
    public float offset;
    public ColorChangeCallback listener;
    public float margin;
    public float scale;
    public boolean visible;
    public float minWidth;
    public float paddingEnd;
    public float spacing;
    public float paddingStart;
    public double weight;
    public int gravity;

    public DialBase(DialContext dialContext, Paints paints) {
        NullChecks.checkNotNullParameter(paints, "paints");
        this.parentContext = dialContext;
        this.paints = paints;
    }

    /**
     * Subtracts the wider of the combined padding and minWidth, then f2. Example: f=100, paddings
     * 8+8, minWidth 24, f2=10 gives 100-24-10=66.
     */
    public final void updateOffset(float f, float f2) {
        this.offset = f - Math.max(this.paddingStart + this.paddingEnd, this.minWidth) - f2;
    }
}
