// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts, not served by the
// registries): a view that draws its data set as pie slices, each in its colour, starting at the
// top and going clockwise, with the members the chart screen calls. animateXY does not play an
// animation: the pie is drawn at once as it looks when the animation ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.Locale;

public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * drawMarkers, touchEnabled and highlightPerTap are only stored and never read, so this chart
     * ignores touches. MPAndroidChart's PieChart, with touch enabled, rotates when dragged and
     * highlights a tapped slice.
     */
    private boolean usePercentValues, drawHole = true, drawEntryLabels = true, drawMarkers = true;
    private boolean touchEnabled = true, highlightPerTap = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The legend is returned for setup but never drawn here, whereas MPAndroidChart draws an
     * enabled legend beside the pie.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f, cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
        }
        angle = 270f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = value / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * radius * 0.65f;
            float y = cy + (float) Math.sin(middle) * radius * 0.65f;
            int color = set.getColor(i);
            textPaint.setColor(Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000 ? Color.BLACK : Color.WHITE);
            if (set.isDrawValuesEnabled()) {
                String text = usePercentValues ? String.format(Locale.US, "%.1f %%", value / total * 100f) : String.format(Locale.US, "%.1f", value);
                canvas.drawText(text, x, y, textPaint);
                y += textPaint.getTextSize() * 1.2f;
            }
            if (drawEntryLabels && set.getEntryForIndex(i).getLabel() != null) {
                canvas.drawText(set.getEntryForIndex(i).getLabel(), x, y, textPaint);
            }
            angle += sweep;
        }
        if (description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
