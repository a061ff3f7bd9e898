/*
 * A touch listener that reports every touch as handled, so the view's own touch handling never
 * receives it.
 */
package ui.events;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
