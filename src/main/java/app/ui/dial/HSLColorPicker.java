package app.ui.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.async.ColorChangeCallback;
import app.listeners.ColorHarmonyMode;

import progress.BaseIndicatorView;

/**
 * DCW's colour wheel: one hue ring with four hue handles. The first handle is dragged; the others
 * follow it by the harmony mode's rule, spread by the mode's base angle plus the angle to add.
 */
public final class HSLColorPicker extends BaseIndicatorView {

    /**
     * Declared before the dials because field initialisers run in order and newDial hands model to
     * each dial.
     */
    private final DialModel model = new DialModel();
    /**
     * Field initialisers run after the superclass constructor, so getPaints and getConfig are
     * ready here.
     */
    private final SweepArcDial hueComponent1 = newDial();
    private final SweepArcDial hueComponent2 = newDial();
    private final SweepArcDial hueComponent3 = newDial();
    private final SweepArcDial hueComponent4 = newDial();
    private ColorHarmonyMode modeNow = ColorHarmonyMode.complementary;
    private int angleToAdd;

    public HSLColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set after the dials exist. They share this model, so they draw at this density.
        model.scale = getResources().getDisplayMetrics().density;
        updateHues();
    }

    private SweepArcDial newDial() {
        // A full ring starting at 0 degrees, so a handle's angle is its hue.
        SweepArcDial dial = new SweepArcDial(model, getPaints(), 360.0f, 0.0f);
        dial.strokeWidth = getConfig().arcWidth;
        dial.borderWidth = getConfig().strokeWidth;
        dial.borderColor = getConfig().strokeColor;
        dial.indicatorRadius = getConfig().indicatorRadius;
        dial.indicatorStrokeWidth = getConfig().indicatorStrokeWidth;
        return dial;
    }

    public final SweepArcDial getHueComponent1() {
        return hueComponent1;
    }

    public final SweepArcDial getHueComponent2() {
        return hueComponent2;
    }

    public final SweepArcDial getHueComponent3() {
        return hueComponent3;
    }

    public final SweepArcDial getHueComponent4() {
        return hueComponent4;
    }

    public final ColorHarmonyMode getModeNow() {
        return modeNow;
    }

    /** A new mode starts from its own base angle. */
    public final void setModeNow(ColorHarmonyMode mode) {
        modeNow = mode;
        angleToAdd = 0;
    }

    /**
     * Only stored; the handles move at the next updateHues call.
     */
    public final void setAngleToAdd(int angle) {
        angleToAdd = angle;
    }

    /**
     * Sets the hues of handles 2 to 4 from the first handle's hue h: complementary h+180;
     * analogous h+s, h-s; triad h+120, h+240; split complementary h+180-s, h+180+s; tetradic h+s,
     * h+180, h+180+s; square h+90, h+180, h+270; abstract h+s, h+2s, h+3s. The spread s is 30
     * (analogous, split) or 60 (tetradic, abstract) plus the angle to add. A handle the mode does
     * not use keeps the hue of the one before it.
     */
    public final void updateHues() {
        // Example, triad at h = 300: handle 2 lands at 420, wrapped to 60. Handles 3 and 4 land at
        // 540, wrapped to 180.
        double h = hueComponent1.currentAngle;
        double[] offsets;
        switch (modeNow) {
            case complementary:
                offsets = new double[]{180, 180, 180};
                break;
            case analogous: {
                int s = 30 + angleToAdd;
                offsets = new double[]{s, -s, -s};
                break;
            }
            case triad:
                offsets = new double[]{120, 240, 240};
                break;
            case splitComplementary: {
                int s = 30 + angleToAdd;
                offsets = new double[]{180 - s, 180 + s, 180 + s};
                break;
            }
            case tetradic: {
                int s = 60 + angleToAdd;
                offsets = new double[]{s, 180, 180 + s};
                break;
            }
            case square:
                offsets = new double[]{90, 180, 270};
                break;
            // Abstract and any mode not listed above. With s = 60 the handles sit at h+60, h+120
            // and h+180.
            default: {
                int s = 60 + angleToAdd;
                offsets = new double[]{s, 2 * s, 3 * s};
                break;
            }
        }
        hueComponent2.currentAngle = wrap(h + offsets[0]);
        hueComponent3.currentAngle = wrap(h + offsets[1]);
        hueComponent4.currentAngle = wrap(h + offsets[2]);
    }

    /**
     * Java's % keeps the sign of the dividend, hence the +360 and the second %. For example, -30
     * gives 330 and 420 gives 60, so the result is always from 0 up to below 360.
     */
    private static double wrap(double angle) {
        return ((angle % 360) + 360) % 360;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre of the view. Each ring's radius comes from half the shorter side, so the ring
        // fits a view that is not square.
        model.centerX = w / 2.0f;
        model.centerY = h / 2.0f;
        for (SweepArcDial dial : new SweepArcDial[]{hueComponent1, hueComponent2, hueComponent3, hueComponent4}) {
            dial.updateOffset(Math.min(w, h) / 2.0f, getConfig().radiusOffset);
            // Dropped on resize, because these bounds belong to the old size.
            dial.arcBounds = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring and the first handle, then the handles the mode uses, each with its spoke.
        hueComponent1.drawProgress(canvas, false, 1, hueComponent1);
        hueComponent2.drawProgress(canvas, true, 2, hueComponent2);
        // Complementary uses only handle 2, so handle 3 is hidden.
        if (modeNow != ColorHarmonyMode.complementary) {
            hueComponent3.drawProgress(canvas, true, 3, hueComponent3);
        }
        // This goes by declaration order: handle 4 shows for tetradic and for every mode declared
        // after it in ColorHarmonyMode. Reordering that enum changes which modes draw it.
        if (modeNow.ordinal() >= ColorHarmonyMode.tetradic.ordinal()) {
            hueComponent4.drawProgress(canvas, true, 4, hueComponent4);
        }
    }

    /** A touch that starts on the first handle drags it round the ring. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The first handle's centre on the ring. A touch within twice its indicator radius
                // of that centre starts a drag.
                double angle = Math.toRadians(hueComponent1.currentAngle);
                double x = model.centerX + hueComponent1.radius * Math.cos(angle);
                double y = model.centerY + hueComponent1.radius * Math.sin(angle);
                hueComponent1.isTouched = Math.hypot(event.getX() - x, event.getY() - y) <= hueComponent1.indicatorRadius * 2;
                // Returning false on a miss gives up the gesture, so this view gets no MOVE events
                // for it.
                return hueComponent1.isTouched;
            }
            case MotionEvent.ACTION_MOVE:
                if (hueComponent1.isTouched) {
                    hueComponent1.updateAngleFromTouch(event.getX(), event.getY());
                    // The followers move first, so both the redraw and the listener see the new
                    // hues.
                    updateHues();
                    invalidate();
                    if (hueComponent1.listener != null) {
                        hueComponent1.listener.onColorSelected(getColor());
                    }
                }
                return hueComponent1.isTouched;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hueComponent1.isTouched = false;
                // Always true, even without a drag, so the end of the gesture is always consumed.
                return true;
            default:
                return false;
        }
    }

    /** The first handle's hue at full saturation and value. */
    @Override
    public int getColor() {
        // Saturation and value are fixed at 1; only the hue comes from the wheel.
        return Color.HSVToColor(new float[]{(float) hueComponent1.currentAngle, 1.0f, 1.0f});
    }

    @Override
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the hue is kept; the colour's saturation and value are dropped.
        hueComponent1.currentAngle = hsv[0];
        updateHues();
        invalidate();
        if (hueComponent1.listener != null) {
            // The listener gets the colour as passed, not the full-saturation form that getColor
            // gives on a drag.
            hueComponent1.listener.onColorSelected(color);
        }
    }

    @Override
    public void setColorSelectionListener(ColorChangeCallback colorSelectionListener) {
        hueComponent1.listener = colorSelectionListener;
    }
}
