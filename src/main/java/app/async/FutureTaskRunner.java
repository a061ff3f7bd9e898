/*
 * Runs one of several UI actions, chosen by the integer kind, on the object held in above, which
 * each branch casts to the type it expects. Kind 16 refreshes the overlay views of a DCWActivity.
 * Kind 17 rebuilds the slider backdrop views of an EditCCActivity over some of its swatches, then
 * on its first run records one hue offset per colour and creates the seek bars. Kind 18 starts the
 * camera or asks for camera permission, and kind 19 shows a CameraView with a sepia filter. The
 * caller must pair each kind with an object of the matching type.
 */
package app.async;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.otaliastudios.cameraview.CameraView;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.DCWActivity;
import io.github.mimevik.color_wheel.controllers.EditCCActivity;
import io.github.mimevik.color_wheel.controllers.ValueCheckerActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledFuture;

import views.ActivityViews;

public final class FutureTaskRunner implements Runnable {

    /**
     * Selects the branch in run; it is final, so one instance always performs the same action.
     */
    public final int kind;
    /**
     * Target of the action, cast inside each case; a value of the wrong type throws
     * ClassCastException only when run executes, not when the runner is built.
     */
    public final Object above;

    public FutureTaskRunner(int kind, Object above) {
        this.kind = kind;
        this.above = above;
    }

    @Override
    public final void run() {
        // Kinds 16 to 19 are the app's; any other value does nothing.
        switch (kind) {
            case 16: {
                // The cast fails with ClassCastException if above is not a DCWActivity.
                DCWActivity activity = (DCWActivity) above;
                // reading the field initialises the activity class
                int defaultIndex = DCWActivity.DEFAULT_INDEX;
                activity.updateOverlayViews();
                break;
            }
            case 17: {
                EditCCActivity activity = (EditCCActivity) above;
                // Any bars left from an earlier run are taken out of the container and the fields
                // cleared, so each run starts from null and views don't stack up when this runs
                // more than once.
                if (activity.hueBarContainer != null || activity.satBarContainer != null || activity.valBarContainer != null) {
                    ActivityViews.getBarsContainer(activity).removeView(activity.hueBarContainer);
                    ActivityViews.getBarsContainer(activity).removeView(activity.satBarContainer);
                    ActivityViews.getBarsContainer(activity).removeView(activity.valBarContainer);
                    activity.hueBarContainer = null;
                    activity.satBarContainer = null;
                    activity.valBarContainer = null;
                }
                // The colour count sets how many bars are made: 2 gives a hue bar over swatch 4; 3
                // gives hue over swatch 3 and saturation over swatch 5; 4 gives hue over swatch 2,
                // saturation over swatch 4 and value over swatch 6. Any other count makes no bars
                // and leaves all three fields null.
                int colorCount = activity.colorCount;
                if (colorCount == 2) {
                    int[] location = new int[2];
                    // X comes from the swatch's position in window coordinates, while Y below
                    // comes from getTop, which is relative to the swatch's own parent.
                    ActivityViews.getSwatch4(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    // The view is added before its layout params are read, because a new View has
                    // no layout params until a parent gives it defaults in addView; reading them
                    // first would throw NullPointerException.
                    ActivityViews.getBarsContainer(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.getSwatch4(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    // Height and width copy the swatch's size; if the swatch has not been laid out
                    // yet, both are 0 and the bar is invisible.
                    hueBarContainer3.getLayoutParams().height = ActivityViews.getSwatch4(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.getSwatch4(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                } else if (colorCount == 3) {
                    int[] location = new int[2];
                    ActivityViews.getSwatch3(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    ActivityViews.getBarsContainer(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.getSwatch3(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    hueBarContainer3.getLayoutParams().height = ActivityViews.getSwatch3(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.getSwatch3(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    // The saturation bar repeats the same steps over swatch 5.
                    int[] location2 = new int[2];
                    ActivityViews.getSwatch5(activity).getLocationInWindow(location2);
                    activity.satBarContainer = new View(activity);
                    ActivityViews.getBarsContainer(activity).addView(activity.satBarContainer);
                    View satBarContainer = activity.satBarContainer;
                    satBarContainer.setX(location2[0]);
                    View satBarContainer2 = activity.satBarContainer;
                    satBarContainer2.setY(ActivityViews.getSwatch5(activity).getTop());
                    View satBarContainer3 = activity.satBarContainer;
                    satBarContainer3.getLayoutParams().height = ActivityViews.getSwatch5(activity).getHeight();
                    View satBarContainer4 = activity.satBarContainer;
                    satBarContainer4.getLayoutParams().width = ActivityViews.getSwatch5(activity).getWidth();
                    View satBarContainer5 = activity.satBarContainer;
                    satBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                } else if (colorCount == 4) {
                    int[] location = new int[2];
                    ActivityViews.getSwatch2(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    ActivityViews.getBarsContainer(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.getSwatch2(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    hueBarContainer3.getLayoutParams().height = ActivityViews.getSwatch2(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.getSwatch2(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    int[] location2 = new int[2];
                    // With four colours the saturation bar sits over swatch 4, which holds the
                    // only bar when there are two colours.
                    ActivityViews.getSwatch4(activity).getLocationInWindow(location2);
                    activity.satBarContainer = new View(activity);
                    ActivityViews.getBarsContainer(activity).addView(activity.satBarContainer);
                    View satBarContainer = activity.satBarContainer;
                    satBarContainer.setX(location2[0]);
                    View satBarContainer2 = activity.satBarContainer;
                    satBarContainer2.setY(ActivityViews.getSwatch4(activity).getTop());
                    View satBarContainer3 = activity.satBarContainer;
                    satBarContainer3.getLayoutParams().height = ActivityViews.getSwatch4(activity).getHeight();
                    View satBarContainer4 = activity.satBarContainer;
                    satBarContainer4.getLayoutParams().width = ActivityViews.getSwatch4(activity).getWidth();
                    View satBarContainer5 = activity.satBarContainer;
                    satBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    int[] location3 = new int[2];
                    // The value bar is made only in the four-colour case, over swatch 6.
                    ActivityViews.getSwatch6(activity).getLocationInWindow(location3);
                    activity.valBarContainer = new View(activity);
                    ActivityViews.getBarsContainer(activity).addView(activity.valBarContainer);
                    View valBarContainer = activity.valBarContainer;
                    valBarContainer.setX(location3[0]);
                    View valBarContainer2 = activity.valBarContainer;
                    valBarContainer2.setY(ActivityViews.getSwatch6(activity).getTop());
                    View valBarContainer3 = activity.valBarContainer;
                    valBarContainer3.getLayoutParams().height = ActivityViews.getSwatch6(activity).getHeight();
                    View valBarContainer4 = activity.valBarContainer;
                    valBarContainer4.getLayoutParams().width = ActivityViews.getSwatch6(activity).getWidth();
                    View valBarContainer5 = activity.valBarContainer;
                    valBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                }

                // Offsets and bars are made once: on a later start the colours already hold the
                // hue turn and the bars are still in place.
                if (activity.seekBar1 != null) {
                    // Leaving here skips both the offset capture and createSeekBars, so the bars
                    // rebuilt above are the only change on later runs.
                    break;
                }
                // Both paths store a hue in degrees, 0 to 360. Classic mode reads index 0 of the
                // saved HSV arrays; otherwise each packed ARGB colour is converted, e.g. color1 =
                // 0xFFFF0000 (pure red) gives hsv1[0] = 0, and 0xFF00FF00 gives 120.
                if (activity.isClassicMode) {
                    activity.hueOffset1 = activity.classicHsv1[0];
                    activity.hueOffset2 = activity.classicHsv2[0];
                    activity.hueOffset3 = activity.classicHsv3[0];
                    activity.hueOffset4 = activity.classicHsv4[0];
                } else {
                    // Color.colorToHSV needs an array of at least three floats; it writes hue,
                    // saturation and value into indexes 0, 1 and 2.
                    float[] hsv1 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color1, hsv1);
                    activity.hueOffset1 = hsv1[0];
                    float[] hsv2 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color2, hsv2);
                    activity.hueOffset2 = hsv2[0];
                    float[] hsv3 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color3, hsv3);
                    activity.hueOffset3 = hsv3[0];
                    float[] hsv4 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color4, hsv4);
                    activity.hueOffset4 = hsv4[0];
                }

                // Runs after all four offsets are set, so the seek bars are created with the
                // offsets of this run.
                activity.createSeekBars();
                break;
            }
            case 18: {
                ValueCheckerActivity activity = (ValueCheckerActivity) above;
                String[] permissions = ValueCheckerActivity.CAMERA_PERMISSIONS;
                // Only the first entry of the array is checked, while the whole array is passed to
                // requestPermissions.
                String permission = permissions[0];
                if (ContextCompat.checkSelfPermission(activity.getBaseContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    // The camera is set up only when permission is already granted; otherwise the
                    // answer arrives later through the activity's permission result callback, and
                    // this runner does not retry.
                    activity.configureCamera();
                } else {
                    // The request code 10 is handed back with the result so the activity can match
                    // it to this request.
                    ActivityCompat.requestPermissions(activity, permissions, 10);
                }
                break;
            }
            case 19: {
                // Here above is the camera view itself, not an activity.
                CameraView camera = (CameraView) above;
                // reading the field initialises the activity class
                String[] permissions = ValueCheckerActivity.CAMERA_PERMISSIONS;
                // The view is made visible before the filter is applied.
                camera.setVisibility(View.VISIBLE);
                // Either reflection failure inside newInstance falls back to NoFilter, so a filter
                // is always set.
                Filter filter = Filters.SEPIA.newInstance();
                camera.setFilter(filter);
                break;
            }
        }
    }

}
