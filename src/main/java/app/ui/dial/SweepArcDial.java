/*
 * Draws a ring-shaped hue picker: a stroked arc filled with a sweep gradient of every hue, a
 * border under it and a draggable indicator. updateAngleFromTouch turns a touch into currentAngle,
 * snapping it onto the arc. setValueFromAngle maps an angle to the hue in model.hsv[0].
 * drawProgress paints the arc and then calls drawIndicator, which places the indicator at
 * currentAngle. The paints and model come from DialBase and are shared with other dials, so each
 * draw resets paint style, width, color and shader before use.
 */
package app.ui.dial;

import progress.Paints;

import app.ui.layout.DialBase;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import java.util.Arrays;

import colorutils.ColorUtils;

public final class SweepArcDial extends DialBase {
    public RectF arcBounds;
    public SweepGradient shader;
    public final float sweepAngle;
    public final float startAngle;
    /**
     * One color and one position per degree of hue; drawProgress refills both arrays on each arc
     * draw and passes them to a new SweepGradient.
     */
    public final int[] gradientColors = new int[360];
    public final float fullCircle = 360.0f;
    public final float[] gradientPositions = new float[360];
    public final int gradientSteps = 360;
    public final Matrix shaderMatrix = new Matrix();
    public final float indicatorStroke = 8.0f;

    public SweepArcDial(DialModel model, Paints paints, float sweepAngle, float startAngle) {
        super(model, paints);
        this.sweepAngle = sweepAngle;
        this.startAngle = startAngle;
        // Starts the indicator halfway along the arc; start 135 and sweep 270 give 270. The sum is
        // not wrapped, so it can exceed 360.
        this.currentAngle = (sweepAngle / 2) + startAngle;
    }

    public final void updateAngleFromTouch(float touchX, float touchY) {
        float x = touchX - this.model.centerX;
        float y = touchY - this.model.centerY;
        // acos only yields 0 to 180 degrees, so the sign of y picks the half: a touch straight
        // above the center (x 0, y -10) gives 90, then 360 - 90 = 270.
        double polar = Math.toDegrees(Math.acos(x / Math.sqrt((y * y) + (x * x))));
        this.currentAngle = polar;
        if (y < 0.0f) {
            this.currentAngle = 360 - polar;
        }
        // An angle in the gap outside the arc snaps to the nearer end of the arc.
        float overflow = ((360.0f - this.sweepAngle) / 2) + getSweepEndAngle();
        // overflow is the middle of the gap. With start 135 and sweep 270 the end wraps to 45, the
        // gap runs from 45 to 135 and overflow is 90: 60 snaps to 45, 100 snaps to 135, and angles
        // on the arc return unchanged.
        float endAngle = getSweepEndAngle();
        if (endAngle < this.startAngle) {
            if (getSweepEndAngle() <= this.currentAngle && this.currentAngle <= overflow) {
                this.currentAngle = getSweepEndAngle();
            } else if (overflow <= this.currentAngle && this.currentAngle <= this.startAngle) {
                this.currentAngle = this.startAngle;
            } else {
                return;
            }
        } else if (getSweepEndAngle() > this.startAngle) {
            // Here the middle of the gap lies past 360. With start 90 and sweep 240 the end is 330
            // and overflow is 390, so adjusted is 30: 350 and 20 snap to 330, and 50 snaps to 90.
            if (overflow > 360.0f) {
                float adjusted = overflow - 360.0f;
                if ((getSweepEndAngle() <= this.currentAngle && this.currentAngle <= 360.0d) || (0.0d <= this.currentAngle && this.currentAngle <= adjusted)) {
                    this.currentAngle = getSweepEndAngle();
                } else if (adjusted <= this.currentAngle && this.currentAngle <= this.startAngle) {
                    this.currentAngle = this.startAngle;
                } else {
                    return;
                }
            } else if (getSweepEndAngle() <= this.currentAngle && this.currentAngle <= overflow) {
                this.currentAngle = getSweepEndAngle();
            } else if ((overflow <= this.currentAngle && this.currentAngle <= 360.0d) || (0.0d <= this.currentAngle && this.currentAngle <= this.startAngle)) {
                this.currentAngle = this.startAngle;
            }
        }
    }

    /**
     * With drawIndicator true only the indicator is drawn. Otherwise the order is border, hue arc,
     * then indicator, so the indicator sits on top.
     */
    public final void drawProgress(Canvas canvas, boolean drawIndicator, int indicatorType, DialBase indicator) {
        if (drawIndicator) {
            drawIndicator(canvas, indicatorType, indicator);
            return;
        }
        this.paints.arcPaint.setStyle(Paint.Style.STROKE);
        this.paints.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        if (this.arcBounds == null) {
            // Bounds come from radius on the first draw and are reused by every later draw.
            this.arcBounds = new RectF(this.model.centerX - this.radius, this.model.centerY - this.radius, this.model.centerX + this.radius, this.model.centerY + this.radius);
        }
        RectF bounds = this.arcBounds;
        if (bounds != null) {
            if (this.borderWidth > 0.0f) {
                this.paints.arcPaint.setShader(null);
                this.paints.arcPaint.setColor(this.borderColor != 0 ? this.borderColor : -1);
                // The border is a wider stroke under the arc, reaching borderWidth past each edge;
                // a borderColor of 0 falls back to -1, opaque white.
                this.paints.arcPaint.setStrokeWidth(this.strokeWidth + (this.borderWidth * 2.0f));
                canvas.drawArc(bounds, this.startAngle, this.sweepAngle, false, this.paints.arcPaint);
            }
            this.paints.arcPaint.setStrokeWidth(this.strokeWidth);
            // Works on a copy so only the hue slot varies and the model's hsv stays untouched;
            // saturation 1 and lightness 0.5 give fully saturated hues.
            float[] sweepHsv = Arrays.copyOf(this.model.hsv, 3);
            sweepHsv[1] = 1.0f;
            sweepHsv[2] = 0.5f;
            for (int angle = 0; angle < this.gradientSteps; angle++) {
                sweepHsv[0] = angle;
                if (ColorUtils.altColorModel) {
                    this.gradientColors[angle] = ColorUtils.transformHsvColor(sweepHsv, false);
                } else {
                    this.gradientColors[angle] = androidx.core.graphics.ColorUtils.HSLToColor(sweepHsv);
                }
            }
            for (int i = 0; i < this.gradientSteps; i++) {
                // Positions run from 0 to sweepAngle/360, so all 360 hues fit inside the drawn
                // arc; with sweep 270 the last position is 0.75.
                this.gradientPositions[i] = (((this.sweepAngle / (this.gradientSteps - 1)) * i) / this.fullCircle);
            }
            this.shader = new SweepGradient(this.model.centerX, this.model.centerY, this.gradientColors, this.gradientPositions);
            // Rotating to startAngle lines hue 0 up with the arc start; subtracting
            // strokeWidth/3/scale degrees (stroke 30, scale 2 gives 5) shifts it back over the
            // round cap drawn before the start.
            float localAngle = this.startAngle - (((this.strokeWidth / 3.0f) / this.model.scale) * 1.0f);
            this.shaderMatrix.setRotate(localAngle, this.model.centerX, this.model.centerY);
            this.shader.setLocalMatrix(this.shaderMatrix);
            this.paints.arcPaint.setShader(this.shader);
            canvas.drawArc(bounds, this.startAngle, this.sweepAngle, false, this.paints.arcPaint);
        }
        drawIndicator(canvas, indicatorType, indicator);
    }

    public final void drawIndicator(Canvas canvas, int indicatorType, DialBase indicator) {
        // Places this dial's indicator on the circle at currentAngle; other dials read indicatorX
        // and indicatorY when this dial is passed to them as indicator.
        this.indicatorX = (float) (this.model.centerX + (this.radius * Math.cos(Math.toRadians(this.currentAngle))));
        this.indicatorY = (float) (this.model.centerY + (this.radius * Math.sin(Math.toRadians(this.currentAngle))));
        this.paints.indicatorPaint.setStyle(Paint.Style.FILL);
        switch (indicatorType) {
            case 1:
                this.paints.indicatorPaint.setColor(this.model.primaryColor);
                break;
            case 2:
                this.paints.indicatorPaint.setColor(this.model.secondaryColor);
                break;
            case 3:
                this.paints.indicatorPaint.setColor(this.model.tertiaryColor);
                break;
            case 4:
                this.paints.indicatorPaint.setColor(this.model.quaternaryColor);
                break;
            default:
                // Types outside 1 to 4 fill with color 0, which is fully transparent, leaving only
                // the white ring.
                this.paints.indicatorPaint.setColor(0);
                break;
        }
        Paint linePaint = new Paint();
        linePaint.setColor(-1);
        linePaint.setStrokeWidth(this.indicatorStroke - 3);
        // The white line ends at the passed dial's indicator, not this one's, using the position
        // that dial last computed.
        canvas.drawLine(this.model.centerX, this.model.centerY, indicator.indicatorX, indicator.indicatorY, linePaint);
        canvas.drawCircle(this.indicatorX, this.indicatorY, this.indicatorRadius, this.paints.indicatorPaint);
        this.paints.indicatorPaint.setColor(-1);
        this.paints.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.paints.indicatorPaint.setStrokeWidth(this.indicatorStroke);
        canvas.drawCircle(this.indicatorX, this.indicatorY, this.indicatorRadius, this.paints.indicatorPaint);
    }

    /**
     * Subtracts 360 at most once, which covers start plus sweep up to 720: 135 + 270 gives 45.
     */
    public final float getSweepEndAngle() {
        float end = this.startAngle + this.sweepAngle;
        return end > 360.0f ? end - 360.0f : end;
    }

    /**
     * Maps an angle to a hue from 0 to 360 in proportion to its distance from startAngle; angles
     * below the start are read as past 360. With start 135 and sweep 270, 270 gives 180, and 45
     * becomes 405, giving 360.
     */
    public final void setValueFromAngle(double degrees) {
        double value = degrees;
        if (degrees < this.startAngle) {
            value += 360.0f;
        }
        this.model.hsv[0] = (float) (((value - this.startAngle) / this.sweepAngle) * this.fullCircle);
    }
}
