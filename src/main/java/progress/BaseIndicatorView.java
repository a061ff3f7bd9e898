/*
 * Abstract base for indicator views: the constructor reads styled attributes into an
 * IndicatorConfig and creates a Paints pair that subclasses draw with. Subclasses own the color
 * through getColor and setColor. onSaveInstanceState stores that color in an IndicatorSavedState,
 * and onRestoreInstanceState feeds it back through setColor, so a subclass's setColor also runs
 * during state restore.
 */
package progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.async.ColorChangeCallback;

import io.github.mimevik.color_wheel.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseIndicatorView extends View {

    public final IndicatorConfig config;
    public final progress.Paints paints;

    public BaseIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.paints = new progress.Paints();
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.indicatorView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        // Index arguments are positions in the indicatorView styleable. Unit 1 is dip, so this
        // default is 5dp converted to pixels, e.g. 10px at density 2.
        float dimension = attributes.getDimension(1, TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()));
        float dimension2 = attributes.getDimension(7, 0.0f);
        float dimension3 = attributes.getDimension(2, TypedValue.applyDimension(1, 15.0f, getResources().getDisplayMetrics()));
        float dimension4 = attributes.getDimension(4, TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics()));
        // Missing colors default to 0, which is fully transparent.
        int color = attributes.getColor(6, 0);
        int color2 = attributes.getColor(3, 0);
        float f = attributes.getFloat(0, 0.0f);
        float dimension5 = attributes.getDimension(5, 0.0f);
        // Recycled only after all eight reads, because the array cannot be read afterwards.
        attributes.recycle();

        // Positional mapping: index 1 becomes arcWidth, 7 strokeWidth, 2 indicatorRadius, 4
        // indicatorStrokeWidth, 6 strokeColor, 3 indicatorStrokeColor, 0 arcLength and 5
        // radiusOffset.
        this.config = new IndicatorConfig(dimension, dimension2, dimension3, dimension4, color, color2, f, dimension5);
    }

    public final IndicatorConfig getConfig() {
        return this.config;
    }

    public final progress.Paints getPaints() {
        return this.paints;
    }

    public abstract int getColor();

    public abstract void setColor(int i);

    public abstract void setColorSelectionListener(ColorChangeCallback colorSelectionListener);

    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof IndicatorSavedState) {
            IndicatorSavedState savedState = (IndicatorSavedState) parcelable;
            // The parent View must receive its own nested state, not this wrapper.
            super.onRestoreInstanceState(savedState.getSuperState());
            int color = savedState.color;
            setColor(color);
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    public final Parcelable onSaveInstanceState() {
        Parcelable base = super.onSaveInstanceState();
        // When the parent state is null, no color is saved.
        if (base != null) {
            IndicatorSavedState saved = new IndicatorSavedState(base);
            saved.color = getColor();
            return saved;
        }
        return null;
    }
}
