/*
 * Turns a touch on an image into a sampled colour and a marker dot. In modes 0 and 1, a touch
 * counts only when the activity is ready, the touch falls within the image view's drawing rect,
 * and the pixel read from the view's bitmap differs from clr_app_background_drawer. The old dot
 * for the active slot is then removed and a new 30 dp ColorDotView is added, centred on the touch.
 * The activity is told through two calls. The slot comes from selectedMode in mode 0 and from
 * currentStep in mode 1, and both use slots 1 to 4.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import views.ActivityViews;
import widgets.ColorDotView;
import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.CustomHueActivity;
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Touch listener whose behaviour is chosen by mode: 0 treats target as a CustomHueActivity, 1 as
 * an ImageColorsActivity; any other mode leaves the touch to the view. A mismatched target fails
 * with ClassCastException on the first touch.
 */
public final class PickerTouchListener implements View.OnTouchListener {
    /**
     * Only modes 0 and 1 sample colours, and the mode also fixes which activity type target is
     * cast to.
     */
    public final int mode;
    public final Object target;

    public PickerTouchListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returning true consumes each event in modes 0 and 1, including down, move and up, so a drag
     * keeps resampling and moving the dot; in other modes, false lets the view handle the touch
     * itself.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent e) {
        switch (this.mode) {
            case 0: {
                final CustomHueActivity activity = (CustomHueActivity) this.target;
                // Until the activity is ready, a touch is still consumed but ignored.
                if (!activity.ready) return true;
                final float x = e.getX();
                final float y = e.getY();
                // Touch coordinates are relative to v, while getDrawingRect fills a rect in the
                // image view's own coordinates, which starts at 0,0 unless the view is scrolled.
                final Rect rect = new Rect();
                ActivityViews.hueImage(activity).getDrawingRect(rect);
                // Coordinates are truncated: a touch at 12.7, 40.2 is tested and sampled at pixel
                // 12, 40.
                if (rect.contains((int) x, (int) y)) {
                    final int c = ActivityViews.bitmapOf(ActivityViews.hueImage(activity)).getPixel((int) x, (int) y);
                    // A pixel equal to the drawer background colour counts as a miss: the prompt
                    // stays, no dot is placed and neither callback runs.
                    if (c != activity.getColor(R.color.clr_app_background_drawer)) {
                        // The prompt is hidden on the first accepted sample and is not shown again
                        // here.
                        final TextView tvPrompt = activity.findViewById(R.id.tvPrompt);
                        Intrinsics.checkNotNullExpressionValue(tvPrompt, "findViewById(...)");
                        tvPrompt.setVisibility(View.GONE);
                        // The pixel size is truncated: 30 dp at density 2.625 is 78.75, which
                        // gives 78 px.
                        final int dotSize = (int) ActivityViews.dpToPx(activity, 30);
                        // Each branch keeps at most one dot per slot, because the old view is
                        // detached before the field is replaced; otherwise it would stay in the
                        // layout with no field pointing to it. A selectedMode outside 1 to 4
                        // places no dot but still reaches the two calls below.
                        if (activity.selectedMode == 1) {
                            if (activity.hueSlotOne != null) {
                                ActivityViews.rootLayout(activity).removeView(activity.hueSlotOne);
                                activity.hueSlotOne = null;
                            }
                            // The dot is created with the sampled colour c, which applyColor below
                            // also receives.
                            activity.hueSlotOne = new ColorDotView(activity, dotSize, c);
                            // Layout params are read only after addView, which gives the view
                            // default params when it has none; width and height are then
                            // overwritten in place.
                            ActivityViews.rootLayout(activity).addView(activity.hueSlotOne);
                            // checkNotNull throws if the field is null; right after the assignment
                            // above, it holds the new dot.
                            Intrinsics.checkNotNull(activity.hueSlotOne);
                            activity.hueSlotOne.getLayoutParams().width = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotOne);
                            activity.hueSlotOne.getLayoutParams().height = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotOne);
                            // Offsetting by half the size centres the dot on the touch: at 78 px,
                            // a touch at 100, 200 puts the dot's corner at 61, 161.
                            activity.hueSlotOne.setX(x - (float) (dotSize / 2));
                            Intrinsics.checkNotNull(activity.hueSlotOne);
                            activity.hueSlotOne.setY(y - (float) (dotSize / 2));
                        } else if (activity.selectedMode == 2) {
                            if (activity.hueSlotTwo != null) {
                                ActivityViews.rootLayout(activity).removeView(activity.hueSlotTwo);
                                activity.hueSlotTwo = null;
                            }
                            activity.hueSlotTwo = new ColorDotView(activity, dotSize, c);
                            ActivityViews.rootLayout(activity).addView(activity.hueSlotTwo);
                            Intrinsics.checkNotNull(activity.hueSlotTwo);
                            activity.hueSlotTwo.getLayoutParams().width = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotTwo);
                            activity.hueSlotTwo.getLayoutParams().height = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotTwo);
                            activity.hueSlotTwo.setX(x - (float) (dotSize / 2));
                            Intrinsics.checkNotNull(activity.hueSlotTwo);
                            activity.hueSlotTwo.setY(y - (float) (dotSize / 2));
                        } else if (activity.selectedMode == 3) {
                            if (activity.hueSlotThree != null) {
                                ActivityViews.rootLayout(activity).removeView(activity.hueSlotThree);
                                activity.hueSlotThree = null;
                            }
                            activity.hueSlotThree = new ColorDotView(activity, dotSize, c);
                            ActivityViews.rootLayout(activity).addView(activity.hueSlotThree);
                            Intrinsics.checkNotNull(activity.hueSlotThree);
                            activity.hueSlotThree.getLayoutParams().width = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotThree);
                            activity.hueSlotThree.getLayoutParams().height = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotThree);
                            activity.hueSlotThree.setX(x - (float) (dotSize / 2));
                            Intrinsics.checkNotNull(activity.hueSlotThree);
                            activity.hueSlotThree.setY(y - (float) (dotSize / 2));
                        } else if (activity.selectedMode == 4) {
                            if (activity.hueSlotFour != null) {
                                ActivityViews.rootLayout(activity).removeView(activity.hueSlotFour);
                                activity.hueSlotFour = null;
                            }
                            activity.hueSlotFour = new ColorDotView(activity, dotSize, c);
                            ActivityViews.rootLayout(activity).addView(activity.hueSlotFour);
                            Intrinsics.checkNotNull(activity.hueSlotFour);
                            activity.hueSlotFour.getLayoutParams().width = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotFour);
                            activity.hueSlotFour.getLayoutParams().height = dotSize;
                            Intrinsics.checkNotNull(activity.hueSlotFour);
                            activity.hueSlotFour.setX(x - (float) (dotSize / 2));
                            Intrinsics.checkNotNull(activity.hueSlotFour);
                            activity.hueSlotFour.setY(y - (float) (dotSize / 2));
                        }
                        // Runs only after the slot field holds the new dot, or after no slot
                        // matched.
                        activity.updateButtonVisibility();
                        activity.applyColor(c);
                    }
                }
                return true;
            }
            case 1: {
                final ImageColorsActivity activity = (ImageColorsActivity) this.target;
                // With no image loaded, or with currentStep at 5 or more, the touch is consumed
                // and ignored, so steps from 5 upward take no samples.
                if (!activity.imageLoaded) return true;
                if (activity.currentStep >= 5) return true;

                final float x = e.getX();
                final float y = e.getY();

                final Rect rect = new Rect();
                ActivityViews.pickedImage(activity).getDrawingRect(rect);

                if ((rect.contains((int) x, (int) y))) {
                    final int c = ActivityViews.bitmapOf(ActivityViews.pickedImage(activity)).getPixel((int) x, (int) y);
                    // This is the same miss rule as mode 0, but here it returns at once.
                    if (c == activity.getColor(R.color.clr_app_background_drawer)) {
                        return true;
                    }

                    final int dotSize = (int) ActivityViews.dpToPx(activity, 30);


                    // A currentStep of 0 or below places no dot but still runs the two calls
                    // below.
                    if (activity.currentStep == 1) {
                        if (activity.colorView1 != null) {
                            ActivityViews.swatchContainer(activity).removeView(activity.colorView1);
                            activity.colorView1 = null;
                        }
                        // As in mode 0, the dot uses the new pixel, which applyColor also
                        // gets.
                        activity.colorView1 = new ColorDotView(activity, dotSize, c);
                        ActivityViews.swatchContainer(activity).addView(activity.colorView1);
                        activity.colorView1.getLayoutParams().width = dotSize;
                        activity.colorView1.getLayoutParams().height = dotSize;
                        // dotSize / 2 is an int division done before the subtraction from the
                        // float, so the dot lands at exactly the mode 0 position.
                        activity.colorView1.setX(x - dotSize / 2);
                        activity.colorView1.setY(y - dotSize / 2);

                    } else if (activity.currentStep == 2) {
                        if (activity.colorView2 != null) {
                            ActivityViews.swatchContainer(activity).removeView(activity.colorView2);
                            activity.colorView2 = null;
                        }
                        activity.colorView2 = new ColorDotView(activity, dotSize, c);
                        ActivityViews.swatchContainer(activity).addView(activity.colorView2);
                        activity.colorView2.getLayoutParams().width = dotSize;
                        activity.colorView2.getLayoutParams().height = dotSize;
                        activity.colorView2.setX(x - dotSize / 2);
                        activity.colorView2.setY(y - dotSize / 2);

                    } else if (activity.currentStep == 3) {
                        if (activity.colorView3 != null) {
                            ActivityViews.swatchContainer(activity).removeView(activity.colorView3);
                            activity.colorView3 = null;
                        }
                        activity.colorView3 = new ColorDotView(activity, dotSize, c);
                        ActivityViews.swatchContainer(activity).addView(activity.colorView3);
                        activity.colorView3.getLayoutParams().width = dotSize;
                        activity.colorView3.getLayoutParams().height = dotSize;
                        activity.colorView3.setX(x - dotSize / 2);
                        activity.colorView3.setY(y - dotSize / 2);

                    } else if (activity.currentStep == 4) {
                        if (activity.colorView4 != null) {
                            ActivityViews.swatchContainer(activity).removeView(activity.colorView4);
                            activity.colorView4 = null;
                        }
                        activity.colorView4 = new ColorDotView(activity, dotSize, c);
                        ActivityViews.swatchContainer(activity).addView(activity.colorView4);
                        activity.colorView4.getLayoutParams().width = dotSize;
                        activity.colorView4.getLayoutParams().height = dotSize;
                        activity.colorView4.setX(x - dotSize / 2);
                        activity.colorView4.setY(y - dotSize / 2);
                    }

                    // Runs after any new dot is in place in the swatch container.
                    activity.updateOpenDcwButton();
                    activity.applyColorAtStep(c);
                }

                return true;
            }
            default: {
                // Any other mode does nothing and returns false.
                return false;
            }
        }
    }
}
