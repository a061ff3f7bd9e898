/*
 * Runs UI work for the colour picker screen, chosen by the action number. Action 0 or 1 resets a
 * picker button's text colour, and any other action samples the camera preview. Sampling reads the
 * centre pixel of the preview bitmap and saves it as selectedColor. Depending on the activity's
 * displayMode, it also stores the pixel in one of four colour slots and paints that widget and
 * every later one. Because it changes views, it runs on the main thread, which ColorSamplerTask
 * arranges by posting it there.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.camera.view.PreviewView;

import kotlin.jvm.internal.Intrinsics;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.ColorPickerActivity;

public final class ColorPickerRunnable implements Runnable {
    public final int action;
    public final ColorPickerActivity activity;

    public ColorPickerRunnable(ColorPickerActivity colorPickerActivity, int i) {
        this.action = i;
        this.activity = colorPickerActivity;
    }

    @Override
    public final void run() {
        int mode = this.action;
        ColorPickerActivity activity = this.activity;
        switch (mode) {
            // Action 0 restores colorPickerButton2's text colour to textColor; action 1 does the
            // same for colorPickerButton1.
            case 0:
                String[] REQUIRED_PERMISSIONS = ColorPickerActivity.REQUIRED_PERMISSIONS;
                ColorUtils.colorPickerButton2(activity).setTextColor(activity.getColor(R.color.textColor));
                break;
            case 1:
                String[] REQUIRED_PERMISSIONS1 = ColorPickerActivity.REQUIRED_PERMISSIONS;
                ColorUtils.colorPickerButton1(activity).setTextColor(activity.getColor(R.color.textColor));
                break;
            default:
                String[] REQUIRED_PERMISSIONS2 = ColorPickerActivity.REQUIRED_PERMISSIONS;
                View viewFindViewById = activity.findViewById(R.id.imgPreview);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                // PreviewView.getBitmap returns null while the preview has no frame to show; in
                // that case this run changes nothing.
                Bitmap bitmap = ((PreviewView) viewFindViewById).getBitmap();
                if (bitmap != null) {
                    // Integer halving picks the centre: a 1080 x 1920 frame samples (540, 960),
                    // and an odd width such as 1081 still gives column 540.
                    int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    activity.selectedColor = pixel;
                    // The colour is already held as an int, so the bitmap can be recycled before
                    // any widget is updated.
                    bitmap.recycle();
                    int displayMode = activity.displayMode;
                    // displayMode picks the first slot to fill, and every widget from that slot to
                    // the fourth is painted with the new colour. Mode 2, for example, sets color2
                    // and paints widgets 2, 3 and 4, while mode 4 touches only widget 4. A value
                    // outside 1 to 4 updates only selectedColor.
                    if (displayMode != 1) {
                        if (displayMode != 2) {
                            if (displayMode != 3) {
                                if (displayMode == 4) {
                                    activity.color4 = pixel;
                                    // Each widget's text is cleared before it is painted, so no
                                    // label sits over the sampled colour.
                                    ColorUtils.colorWidget4(activity).setText("");
                                    ColorUtils.colorWidget4(activity).setBackgroundColor(activity.color4);
                                    break;
                                }
                            } else {
                                activity.color3 = pixel;
                                ColorUtils.colorWidget3(activity).setText("");
                                ColorUtils.colorWidget3(activity).setBackgroundColor(activity.color3);
                                ColorUtils.colorWidget4(activity).setText("");
                                ColorUtils.colorWidget4(activity).setBackgroundColor(activity.color3);
                                break;
                            }
                        } else {
                            activity.color2 = pixel;
                            ColorUtils.colorWidget2(activity).setText("");
                            ColorUtils.colorWidget2(activity).setBackgroundColor(activity.color2);
                            ColorUtils.colorWidget3(activity).setText("");
                            ColorUtils.colorWidget3(activity).setBackgroundColor(activity.color2);
                            ColorUtils.colorWidget4(activity).setText("");
                            ColorUtils.colorWidget4(activity).setBackgroundColor(activity.color2);
                            break;
                        }
                    } else {
                        activity.color1 = pixel;
                        ColorUtils.colorWidget1(activity).setText("");
                        ColorUtils.colorWidget1(activity).setBackgroundColor(activity.color1);
                        ColorUtils.colorWidget2(activity).setText("");
                        ColorUtils.colorWidget2(activity).setBackgroundColor(activity.color1);
                        ColorUtils.colorWidget3(activity).setText("");
                        ColorUtils.colorWidget3(activity).setBackgroundColor(activity.color1);
                        ColorUtils.colorWidget4(activity).setText("");
                        ColorUtils.colorWidget4(activity).setBackgroundColor(activity.color1);
                        break;
                    }
                }
                break;
        }
    }
}
