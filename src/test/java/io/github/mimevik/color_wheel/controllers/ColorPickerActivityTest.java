/*
 * Drives ColorPickerActivity under Robolectric with native graphics, and replaces
 * PreviewView.getBitmap with the FramePreview shadow so each test chooses the camera frame. The
 * helpers start the activity with the camera permission granted or denied. They paint a frame that
 * carries a colour only at its centre pixel and run one ColorSamplerTask tick on it. They also
 * click a view and then drain the main looper. The static frame is shared by every test and
 * cleared after each one. The tests cover the permission flow, slot filling, add, delete and copy,
 * throttled saving, and the launches of the editor and the wheel.
 */
package io.github.mimevik.color_wheel.controllers;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.Timer;

import app.listeners.ColorSamplerTask;
import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;

import static io.github.mimevik.color_wheel.controllers.Screens.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera colour picker; a frame made here stands in for the camera's preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ColorPickerActivityTest.FramePreview.class, instrumentedPackages = "androidx.camera.view")
public class ColorPickerActivityTest {
    /**
     * Opaque colours whose hex forms, such as "#CC3333", can be matched directly against clipboard
     * text and stored strings.
     */
    private static final int RED = 0xFFCC3333, BLUE = 0xFF3366CC, GREEN = 0xFF33CC33;

    /** The preview's frame: what PreviewView.getBitmap gives the sampler. */
    @Implements(PreviewView.class)
    public static class FramePreview extends ShadowViewGroup {
        /**
         * Static, so the shadow instance and the tests see the same value: show sets it, noFrame
         * clears it, and null makes getBitmap return null.
         */
        static Bitmap frame;

        @Implementation
        protected Bitmap getBitmap() {
            // the sampler recycles what it gets, so each call hands out a copy
            return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @After
    public void noFrame() {
        // Without this reset, a frame left by one test would be read by the next test's sampler.
        FramePreview.frame = null;
    }

    /**
     * The permission is set on the application shadow before setup, so it is already in place when
     * create, start and resume run.
     */
    private static ColorPickerActivity start(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        // Runs the work posted during setup so the views are settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The camera shows a frame whose centre pixel has the colour; the sampler's tick reads it. */
    private static void show(ColorPickerActivity activity, int color) {
        // Integer division puts the centre of a 9 x 7 frame at (9/2, 7/2) = (4, 3), and the black
        // fill means a read of any other pixel gives 0xFF000000 instead of the colour.
        Bitmap frame = Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000);
        frame.setPixel(4, 3, color);
        FramePreview.frame = frame;
        // Runs a single tick on the test thread instead of waiting for the activity's Timer.
        new ColorSamplerTask(activity).run();
    }

    private static void click(ColorPickerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains what the click handler posted, such as toasts or delayed text changes, so
        // assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Samples the colours into the slots, adding each. */
    private static ColorPickerActivity withColors(int... colors) {
        // Starts without the camera permission, since the samples come from the shadowed frame
        // anyway.
        ColorPickerActivity activity = start(false);
        // Drops the activity starts recorded so far, so getNextStartedActivity later returns only
        // the ones caused by the test's own clicks.
        shadowOf(activity).clearNextStartedActivities();
        // Each colour is sampled into the current slot and then committed with add, so
        // withColors(RED, BLUE) leaves color1 RED, color2 BLUE and displayMode 3.
        for (int color : colors) {
            show(activity, color);
            click(activity, R.id.button_add_color);
        }
        return activity;
    }

    @Test
    public void asksForTheCameraAndClosesWhenDenied() {
        ColorPickerActivity activity = start(false);
        // A denied start must request CAMERA, and the request code 10 is passed back unchanged
        // below.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the request but gives no answer to it, so the denial is delivered by
        // calling the callback directly.
        activity.onRequestPermissionsResult(10, ColorPickerActivity.REQUIRED_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.cameraPermission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithTheCameraGrantedAndStopsSamplingWhenDestroyed() {
        // Granted before building, so no permission request is recorded, which the null check
        // below relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ColorPickerActivity> controller = Robolectric.buildActivity(ColorPickerActivity.class).setup();
        ColorPickerActivity activity = controller.get();
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        show(activity, RED);
        click(activity, R.id.button_add_color);
        assertFalse(activity.isFinishing());
        assertEquals(RED, activity.color1);
        // Across these tests displayMode is one more than the number of colours added: 2 after
        // one, 3 after two, and capped at 5.
        assertEquals(2, activity.displayMode);
        // The Timer is taken before destroy because Timer.schedule throws IllegalStateException
        // once the timer is cancelled, which shows that destroy stopped sampling.
        Timer sampler = activity.getSampler();
        controller.destroy();
        assertThrows(IllegalStateException.class, () -> sampler.schedule(new ColorSamplerTask(activity), 0));
    }

    @Test
    public void theFrameCentreGoesIntoTheCurrentSlot() {
        ColorPickerActivity activity = start(false);
        // A sample without add fills slot 1, and both textView_color1 and textView_color4 take the
        // colour.
        show(activity, RED);
        assertEquals(RED, activity.color1);
        assertEquals(RED, background(activity, R.id.textView_color1));
        assertEquals(RED, background(activity, R.id.textView_color4));
        click(activity, R.id.button_add_color);
        // After add, the next sample fills color2 and paints textView_color3, while color1 keeps
        // RED.
        show(activity, BLUE);
        assertEquals(RED, activity.color1);
        assertEquals(BLUE, activity.color2);
        assertEquals(BLUE, background(activity, R.id.textView_color3));
        // The slot text joins its parts with " | ", and the first part must equal formatColor(RED,
        // 1, false).
        assertEquals(ColorUtils.formatColor(RED, 1, false), ((TextView) activity.findViewById(R.id.textView_color1)).getText().toString().split(" \\| ")[0]);
    }

    @Test
    public void addDeleteAndCopyFollowTheSlots() {
        ColorPickerActivity activity = withColors(RED, BLUE);
        assertEquals(3, activity.displayMode);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping a filled slot copies its hex form, which Screens.clipboardText reads back.
        click(activity, R.id.textView_color2);
        assertEquals("#3366CC", Screens.clipboardText());
        click(activity, R.id.textView_color1);
        assertEquals("#CC3333", Screens.clipboardText());
        // Delete takes the mode from 3 back to 2, so slot 2 is current again and the GREEN sample
        // lands in color2.
        click(activity, R.id.button_delete_color);
        assertEquals(2, activity.displayMode);
        show(activity, GREEN);
        assertEquals(GREEN, activity.color2);
        // A known text, so the next check shows that tapping the current, not yet added slot
        // leaves the clipboard alone.
        clipboard.setText("none");
        click(activity, R.id.textView_color2);
        assertEquals("none", clipboard.getText().toString());
        // a full set refuses a fifth colour: the delete button flashes red
        activity = withColors(RED, BLUE, GREEN, RED, BLUE);
        assertEquals(5, activity.displayMode);
        TextView delete = activity.findViewById(R.id.button_delete_color);
        assertEquals(activity.getColor(R.color.errorRed), delete.getCurrentTextColor());
        // After 100 ms of looper time, the delete button's text goes back to textColor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getColor(R.color.textColor), delete.getCurrentTextColor());
    }

    @Test
    public void saveStoresTheColoursOnceASecond() {
        ColorPickerActivity empty = start(false);
        // Saving with no colours added shows the error toast and stores nothing.
        click(empty, R.id.button_color_picker_save);
        assertEquals(empty.getString(R.string.saveColorCircleError_str), ShadowToast.getTextOfLatestToast());

        ColorPickerActivity activity = withColors(RED, BLUE);
        // Two quick taps store one set; only after a second of looper time does a third tap store
        // another.
        click(activity, R.id.button_color_picker_save);
        click(activity, R.id.button_color_picker_save);
        List<ThemeColorSet> saved = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll();
        assertEquals(1, saved.size());
        // The stored set keeps the count and the hex form of each added colour, in slot order.
        assertEquals(2, saved.get(0).getColorCount());
        assertEquals("#CC3333", saved.get(0).getColor1());
        assertEquals("#3366CC", saved.get(0).getColor2());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity, R.id.button_color_picker_save);
        assertEquals(2, Realm.getDefaultInstance().where(ThemeColorSet.class).findAll().size());
        // Runs out the one-second window started by the last save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void editAndDcwOpenWithTheColoursAndBackLeaves() {
        ColorPickerActivity one = withColors(RED);
        // With one colour, edit starts no activity.
        click(one, R.id.button_edit_cc_color_picker);
        assertEquals(null, shadowOf(one).getNextStartedActivity());

        ColorPickerActivity activity = withColors(RED, BLUE);
        click(activity, R.id.button_edit_cc_color_picker);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCCActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        assertEquals(BLUE, edit.getIntExtra("EXTRA_COLOR_2", 0));
        // Back is disabled once the editor has been launched.
        assertFalse(activity.findViewById(R.id.button_back_color_picker).isEnabled());

        // Set true so the test can see that opening the wheel clears it, and that colour 1 is
        // handed on under COLOR_IN_APP_CLIPBOARD.
        ColorUtils.altColorModel = true;
        click(activity, R.id.button_info_open_dcw);
        assertEquals(DCWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RED, Screens.prefs().getInt("COLOR_IN_APP_CLIPBOARD", 0));
        assertFalse(ColorUtils.altColorModel);

        // performClick calls the listener even on a disabled view, so back still finishes the
        // activity.
        click(activity, R.id.button_back_color_picker);
        assertTrue(activity.isFinishing());
    }
}
