package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The marker placed where a colour was taken from an image: a round dot of the given size in
 * pixels, filled with the given colour inside a thin white ring.
 */
public final class ColorDotView extends View {
    private final int size;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorDotView(Context context, int size, int color) {
        super(context);
        this.size = size;
        fill.setColor(color);
        ring.setColor(Color.WHITE);
        ring.setStyle(Paint.Style.STROKE);
        // The ring is a fifteenth of the size but never under 2 px. A size of 60 gives 4 px, and a
        // size of 20 gives 2 px.
        ring.setStrokeWidth(Math.max(2f, size / 15f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller side keeps the dot round when the view isn't square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fill);
        // The ring is drawn after the fill and inset by half its stroke, so it covers the dot's
        // edge and stays inside the view.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - ring.getStrokeWidth() / 2f, ring);
    }
}
