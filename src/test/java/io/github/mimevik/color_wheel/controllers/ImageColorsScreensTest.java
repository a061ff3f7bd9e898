/*
 * Robolectric tests, run with native graphics so bitmap pixels, PNG encoding and view drawing give
 * real values, drive four screens: custom hue, image colours, value checker and value breaker. The
 * helpers build two-colour bitmaps, press a view at a point, and run the main looper forward. They
 * also count the dot views on an overlay, render the newest dot, and answer the screen's gallery
 * request with a PNG written to a temp file. Each test walks one screen through taking colours,
 * adding and deleting them, sending them to the editor, saving to the default Realm, copying to
 * the clipboard and leaving. The tests then check the intents, preferences, toasts and Realm rows
 * that result.
 */
package io.github.mimevik.color_wheel.controllers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filters.SepiaFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;
import views.ActivityViews;
import widgets.ColorDotView;

import static io.github.mimevik.color_wheel.controllers.Screens.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Custom hue, image colours, value checker and value breaker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageColorsScreensTest {
    /**
     * Fully opaque pure colours, so values read back from bitmaps, backgrounds and extras compare
     * exactly with no alpha or rounding differences.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00;

    /** Left half one colour, right half the other. */
    private static Bitmap halves(int width, int height, int left, int right) {
        // Columns with x below width / 2 take the left colour. For an odd width such as 5, width /
        // 2 is 2, so columns 0 and 1 are left and 2 to 4 are right.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        return bitmap;
    }

    private static void touch(View view, float x, float y) {
        // Only a down event is dispatched, never an up, so these tests rely on the screens
        // reacting to the press itself. Down time, event time and meta state are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void idle() {
        // Runs every main-looper task due within two seconds of Robolectric's paused clock, so
        // posted and delayed work such as decoding or saving finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int dots(ViewGroup layer) {
        int n = 0;
        for (int i = 0; i < layer.getChildCount(); i++) {
            // Only ColorDotView children are counted, so the image and any other views sharing the
            // layer do not change the total.
            if (layer.getChildAt(i) instanceof ColorDotView) n++;
        }
        return n;
    }

    /** The colour drawn at the centre of the layer's last dot. */
    private static int dotColour(ViewGroup layer) {
        // Relies on the newest dot being the layer's last child. A dot added during the test has
        // no size until it is laid out, so it is given a 30 by 30 box and (15, 15) is its centre.
        View dot = layer.getChildAt(layer.getChildCount() - 1);
        dot.layout(0, 0, 30, 30);
        return ActivityViews.bitmapOf(dot).getPixel(15, 15);
    }

    /** Picks the file as the gallery would answer the screen's ACTION_PICK. */
    private static void pick(Activity activity, Bitmap image) throws Exception {
        // PNG is lossless, so the quality argument of 100 has no effect and the screen decodes
        // exactly the pixels that were set.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the next queued for-result intent, so the screen's load button must already have
        // been clicked; otherwise this is null and the next line throws.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.getData());
        // Delivers RESULT_OK with a file Uri to the screen's onActivityResult, as the gallery
        // would; the idle afterwards lets any posted loading work run.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static ThemeColorSet lastSaved() {
        // Assumes the newest saved set comes last in findAll order. With nothing saved, size() - 1
        // is -1 and get throws.
        List<ThemeColorSet> saved = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll();
        return saved.get(saved.size() - 1);
    }

    @Test
    public void customHueTakesTouchedPixelsIntoSlots() {
        CustomHueActivity activity = Robolectric.buildActivity(CustomHueActivity.class).setup().get();
        ImageView hue = activity.findViewById(R.id.image_view_image_colors_hue);
        ViewGroup layer = activity.findViewById(R.id.contraint_layout_image_colors_hue);
        TextView slot1 = activity.findViewById(R.id.textView_color1_image_colors_hue);
        TextView slot2 = activity.findViewById(R.id.textView_color2_image_colors_hue);
        View add = activity.findViewById(R.id.button_add_color_image_colors_hue);
        View delete = activity.findViewById(R.id.button_delete_color_image_colors_hue);
        // The image is built at the view's own size, so a press at a quarter of the width lands in
        // the red half and one at three quarters lands in the blue half.
        int w = hue.getWidth(), h = hue.getHeight();
        hue.setImageBitmap(halves(w, h, RED, BLUE));
        idle();

        // nothing taken yet: add and save refuse with their toasts
        add.performClick();
        // With no colour taken, add is expected to show the invalid_cause_black toast, and
        // btn_mode_two (the save button, per the later check) the needs_color_in_main_slot toast.
        assertEquals(activity.getString(R.string.invalid_cause_black), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_mode_two).performClick();
        assertEquals(activity.getString(R.string.needs_color_in_main_slot), ShadowToast.getTextOfLatestToast());

        // The first press fills colour one: its field and slot background turn red, the prompt is
        // hidden and one dot marks the point.
        touch(hue, w / 4f, h / 2f);
        assertEquals(RED, activity.colorOne);
        assertEquals(RED, background(slot1));
        assertEquals(View.GONE, activity.findViewById(R.id.tvPrompt).getVisibility());
        assertEquals(1, dots(layer));
        assertEquals(RED, dotColour(layer));
        add.performClick();
        // The test expects add to write the formatted value into the slot, followed by " | " and
        // the colour's name.
        assertEquals(ColorUtils.formatColor(RED, 1, false) + " | " + ColorUtils.findColorName(RED), slot1.getText().toString());
        // A second press fills colour two. Each press places a dot, so after the second add there
        // are two.
        touch(hue, 3 * w / 4f, h / 2f);
        assertEquals(BLUE, activity.colorTwo);
        assertEquals(BLUE, background(slot2));
        add.performClick();
        assertEquals(2, dots(layer));

        activity.findViewById(R.id.btn_mode_one).performClick();
        // The editor intent carries the count and the colours under EXTRA_COLOR_1 and
        // EXTRA_COLOR_2, the same keys Screens.withColors builds.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCCActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        assertEquals(RED, edit.getIntExtra("EXTRA_COLOR_1", 0));
        assertEquals(BLUE, edit.getIntExtra("EXTRA_COLOR_2", 0));

        activity.findViewById(R.id.btn_mode_two).performClick();
        // Lets the save finish before the newest Realm row is read; with two colours taken its
        // style is expected to be 2.
        idle();
        assertEquals(2, lastSaved().style);

        slot2.performClick();
        assertEquals(ColorUtils.formatHexColor(BLUE), Screens.clipboardText());

        // Two deletes are expected to leave one dot and selectedMode at 1. Red, the first colour,
        // remains and is what the DCW button stores under COLOR_IN_APP_CLIPBOARD.
        delete.performClick();
        delete.performClick();
        assertEquals(1, activity.selectedMode);
        assertEquals(1, dots(layer));
        activity.findViewById(R.id.button_custom_hue_open_dcw).performClick();
        assertEquals(DCWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RED, Screens.prefs().getInt("COLOR_IN_APP_CLIPBOARD", 0));

        activity.findViewById(R.id.btn_mode_three).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageColorsTakesTouchedPixelsOfThePickedImage() throws Exception {
        // Stored before the activity is built so the screen reads output mode 6 when it is
        // created.
        Screens.prefs().edit().putInt("selectedColorOutputMode", 6).commit();
        ImageColorsActivity activity = Robolectric.buildActivity(ImageColorsActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.image_view_image_colors);
        ViewGroup layer = activity.findViewById(R.id.contraint_layout_image_colors);
        View add = activity.findViewById(R.id.button_add_color_image_colors);
        // The load button must be clicked first, because pick reads the for-result intent this
        // click starts.
        activity.findViewById(R.id.button_load_color_image_colors).performClick();
        // a wide image fills the view's width, centred: its halves split the view at the middle
        pick(activity, halves(400, 40, GREEN, YELLOW));
        // Set once the picked image is shown; w and h are read after it, from the laid-out view.
        assertTrue(activity.imageLoaded);
        int w = image.getWidth(), h = image.getHeight();

        touch(image, w / 4f, h / 2f);
        // The left quarter of the view falls in the green half, because the wide image is centred
        // across the full width.
        assertEquals(GREEN, activity.color1);
        assertEquals(GREEN, dotColour(layer));
        add.performClick();
        // format 6 gives hue, saturation and lightness from 0 to 1 on one line as on several
        assertTrue(((TextView) activity.findViewById(R.id.textView_color1_image_colors)).getText().toString().startsWith("H:0.33,S:1.0,L:0.5"));
        touch(image, 3 * w / 4f, h / 2f);
        assertEquals(YELLOW, activity.color2);
        assertEquals(YELLOW, background(activity.findViewById(R.id.textView_color2_image_colors)));
        assertEquals(2, dots(layer));
        add.performClick();

        // The editor receives both colours, yellow second, since colour two was taken from the
        // right half.
        activity.findViewById(R.id.button_edit_cc_image_colors).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        assertEquals(YELLOW, edit.getIntExtra("EXTRA_COLOR_2", 0));
        // Saved with two colours, so the newest Realm row is expected to have style 2.
        activity.findViewById(R.id.button_save_image_colors).performClick();
        idle();
        ThemeColorSet saved = lastSaved();
        assertEquals(2, saved.style);
        // Tapping slot one copies green in the hex format used by ColorUtils.formatHexColor.
        activity.findViewById(R.id.textView_color1_image_colors).performClick();
        assertEquals(ColorUtils.formatHexColor(GREEN), Screens.clipboardText());

        View delete = activity.findViewById(R.id.button_delete_color_image_colors);
        // Two deletes leave one dot, green, which the DCW button then stores in the preferences.
        delete.performClick();
        delete.performClick();
        assertEquals(1, dots(layer));
        activity.findViewById(R.id.button_image_colors_open_dcw).performClick();
        assertEquals(DCWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(GREEN, Screens.prefs().getInt("COLOR_IN_APP_CLIPBOARD", 0));

        // a second image starts over: no dots, and the open button is back
        add.performClick();
        // Loading again only works after the for-result intent is started anew by this click; the
        // new image is expected to clear every dot and show the open button again.
        activity.findViewById(R.id.button_load_color_image_colors).performClick();
        pick(activity, halves(400, 40, YELLOW, GREEN));
        assertEquals(0, dots(layer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_image_colors_open_dcw).getVisibility());
        // The back button is expected to finish the screen.
        activity.findViewById(R.id.button_back_image_colors).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void valueCheckerAsksForTheCameraAndClosesWhenRefused() {
        ValueCheckerActivity activity = Robolectric.buildActivity(ValueCheckerActivity.class).setup().get();
        idle();
        // The screen is expected to request the camera permission with request code 10; the denial
        // must come back with that same code to be handled.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denied result is expected to show the cameraPermission toast and finish the screen.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.cameraPermission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void valueCheckerShowsTheCameraThroughSepia() {
        // Granted before the activity is built so its permission check passes during setup and the
        // camera view is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ValueCheckerActivity activity = Robolectric.buildActivity(ValueCheckerActivity.class).setup().get();
        idle();
        CameraView camera = activity.findViewById(R.id.camera);
        assertEquals(View.VISIBLE, camera.getVisibility());
        // The camera preview is expected to use a SepiaFilter.
        assertTrue(camera.getFilter() instanceof SepiaFilter);

        // The info button opens a dialog titled with tips_title; it is dismissed before
        // fab_activities is clicked, which finishes the screen.
        activity.findViewById(R.id.button_info_value_checker).performClick();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tips_title), shadowOf(tips).getTitle().toString());
        tips.dismiss();
        activity.findViewById(R.id.fab_activities).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void valueBreakerSplitsIntoLevelsAndSavesPng() throws Exception {
        ValueBreakerActivity activity = Robolectric.buildActivity(ValueBreakerActivity.class).setup().get();
        // The button from ColorUtils.getBreakButton starts the gallery request that pick then
        // answers and checks.
        ColorUtils.getBreakButton(activity).performClick();
        // four columns of lightness 0, 100, 180 and 255
        int[] greys = {0, 100, 180, 255};
        // A 4 by 1 image with one pixel per grey, so assertLevels can check each level by its x
        // position.
        Bitmap image = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 4; x++) image.setPixel(x, 0, Color.rgb(greys[x], greys[x], greys[x]));
        pick(activity, image);

        View less = activity.findViewById(R.id.button_less_value_breaker);
        // Five taps on less are expected to bring the level count to 2. With two levels, greys 0
        // and 100 map to 0, and 180 and 255 map to 255.
        for (int i = 0; i < 5; i++) less.performClick();
        assertEquals(2, activity.getCurrentValue());
        assertLevels(activity.getBitmap(), 0, 0, 255, 255);
        // At three levels, 100 moves up to 127 and 180 to 255, and the count shows as "3" in
        // text_value_breaker.
        activity.findViewById(R.id.button_more_value_breaker).performClick();
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_value_breaker)).getText().toString());
        assertLevels(activity.getBitmap(), 0, 127, 255, 255);
        // Starting from 3, eight taps would reach 11, so the test expects the count to stop at 9.
        for (int i = 0; i < 8; i++) activity.findViewById(R.id.button_more_value_breaker).performClick();
        assertEquals(9, activity.getCurrentValue());

        // The MediaStore images collection on the primary external volume, where the screen is
        // expected to insert the PNG.
        Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // the resolver answers the insert with the collection's Uri and the next id, 1
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Routes writes to collection/1 into memory, so the PNG the screen writes can be decoded
        // and checked.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(collection + "/1"), written);
        activity.findViewById(R.id.button_save_value_breaker).performClick();
        assertEquals(activity.getString(R.string.value_breaker_saved), ShadowToast.getTextOfLatestToast());
        // The first insert's display name is expected to include the level count, 9, and to end in
        // .png. The name is also the assertion message, so it is printed if the check fails.
        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.startsWith("value_breaker_9_") && name.endsWith(".png"));
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertNotNull(saved);
        // The decoded file must match the screen's current bitmap; pixel 1 is the grey that level
        // changes moved.
        assertEquals(activity.getBitmap().getPixel(1, 0), saved.getPixel(1, 0));

        // Back is expected to finish the screen.
        activity.findViewById(R.id.button_back_value_breaker).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void assertLevels(Bitmap bitmap, int... expected) {
        // Checks only row 0 and only the first expected.length columns, each against an opaque
        // grey with equal red, green and blue.
        for (int x = 0; x < expected.length; x++) {
            assertEquals(Color.rgb(expected[x], expected[x], expected[x]), bitmap.getPixel(x, 0));
        }
        // The screen's bitmap must still be usable after the level changes, not recycled.
        assertFalse(bitmap.isRecycled());
    }
}
