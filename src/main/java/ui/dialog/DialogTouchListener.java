/*
 * Touch listener that lets touches inside the dialog's content area go on to normal handling and
 * hands a copy of every other touch to Dialog.onTouchEvent.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

//  Forwards touches that land outside the dialog's content area to the dialog.
public final class DialogTouchListener implements View.OnTouchListener {

	public final Dialog dialog;
	public final int touchSlop;
	public final int top;
	public final int left;

	public DialogTouchListener(Dialog dialog, Rect containerOrigin) {
		this.dialog = dialog;
		left = containerOrigin.left;
		top = containerOrigin.top;
		final ViewConfiguration conf = ViewConfiguration.get(dialog.getContext());
		touchSlop = conf.getScaledWindowTouchSlop();
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		View container = v.findViewById(android.R.id.content);
		// The content bounds are shifted by the stored origin: origin (16, 32) and a 300×200
		// content view at (0, 0) give the area (16, 32) to (316, 232).
		RectF area = new RectF(
				container.getLeft() + left,
				container.getTop() + top,
				container.getLeft() + left + container.getWidth(),
				container.getTop() + top + container.getHeight());

		if (area.contains(event.getX(), event.getY())) {
			return false;
		} else {
			MotionEvent copy = MotionEvent.obtain(event);

			// From API 28 only an up event is retagged as outside; down and move events are
			// forwarded with their own action.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				copy.setAction(MotionEvent.ACTION_OUTSIDE);
			}

			// Before API 28 the copy is sent as a down event placed just outside the window.
			if (Build.VERSION.SDK_INT < 28) {
				copy.setAction(MotionEvent.ACTION_DOWN);
				copy.setLocation(-touchSlop - 1, -touchSlop - 1);
			}

			v.performClick();

			return dialog.onTouchEvent(copy);
		}
	}

}
