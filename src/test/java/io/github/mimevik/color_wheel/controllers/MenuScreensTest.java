/*
 * Robolectric tests check that the main menu's buttons start their screens and that the rating
 * dialog follows the launch counter in shared preferences. They also cover the second menu,
 * settings, instructions, about and grey-scale screens. Most checks click a view and then pop the
 * next started intent through the started helper, or assert that the screen is finishing.
 * Preferences written in one test step are read back by later activity builds, so the order of
 * steps within a test matters.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;

import static io.github.mimevik.color_wheel.controllers.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu, its rating dialog, the second menu, settings, instructions, about, grey scale. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Pops the next started intent from the shadow's queue. If the click started nothing, this
     * throws NullPointerException rather than failing an assertion.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainMenuButtonsStartTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Parallel to screens: buttons[i] must start screens[i], so both arrays need the same
        // length and order. Two buttons lead to DCWActivity and differ only in the colour model.
        int[] buttons = {R.id.toSettings_button, R.id.help_main_button, R.id.basic_menu_button, R.id.gallery_button,
                R.id.gallery_randomColorsMenu, R.id.gallery_fillPatternsButton, R.id.gallery_buttonLikeMenu,
                R.id.button_color_palette_menu, R.id.unrelated_pairs, R.id.intermediate_shades_button, R.id.esp_on,
                R.id.intermediate_shades_button_2};
        Class<?>[] screens = {SettingsActivity.class, InstructionsActivity.class, DCWActivity.class, DCWActivity.class,
                ACWActivity.class, ColorCombinationsActivity.class, SwatchesActivity.class, ColorPickerActivity.class,
                ImageColorsActivity.class, ColorMixingActivity.class, CustomHueActivity.class, SecondMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Pausing and resuming is expected to re-enable esp_on, which each menu click leaves
            // disabled.
            controller.pause().resume();
            assertTrue(activity.findViewById(R.id.esp_on).isEnabled());
            activity.findViewById(buttons[i]).performClick();
            assertFalse(activity.findViewById(R.id.esp_on).isEnabled());
            assertEquals(screens[i].getName(), started(activity));
            // the digital button opens DCW in its own model, the classic one in the classic model
            if (i == 2) assertFalse(ColorUtils.altColorModel);
            if (i == 3) assertTrue(ColorUtils.altColorModel);
        }
    }

    @Test
    public void ratingDialogShowsOnTheSeventhLaunchAndRateOpensTheStore() {
        // Each launch is expected to add one to openTimes, and the dialog to show when the count
        // read at launch is 7. So the first launch here shows nothing, and the second shows the
        // dialog.
        prefs().edit().putInt("openTimes", 6).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Rate is expected to dismiss the dialog once the looper runs, record isAlreadyRated, and
        // open the store page for this package through a market Uri.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("isAlreadyRated", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void laterAsksAgainSevenLaunchesOnAndNoStopsAsking() {
        prefs().edit().putInt("openTimes", 7).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Later, the neutral button, leaves isAlreadyRated false, so the dialog is expected again
        // when the count at launch is 14.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("isAlreadyRated", false));
        prefs().edit().putInt("openTimes", 14).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        // No, the negative button, records isAlreadyRated. The launch that read 14 has already
        // raised it to 15, and the next launch leaves it at 15 because counting stops once rated.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("isAlreadyRated", false));
        assertEquals(15, prefs().getInt("openTimes", 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(15, prefs().getInt("openTimes", 0));
    }

    @Test
    public void secondMenuOpensTheValueScreensAndCloses() {
        SecondMainActivity activity = Robolectric.buildActivity(SecondMainActivity.class).setup().get();
        // button_main is expected to start the value checker, button_back the value breaker, and
        // info_button_main to finish the menu.
        activity.findViewById(R.id.button_main).performClick();
        assertEquals(ValueCheckerActivity.class.getName(), started(activity));
        activity.findViewById(R.id.button_back).performClick();
        assertEquals(ValueBreakerActivity.class.getName(), started(activity));
        activity.findViewById(R.id.info_button_main).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsStoreTheSwitchesAndTheColorOutputMode() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each switch click is expected to store its state immediately. Vibration, which defaults
        // to true, becomes false, and NON_DIGITAL_CLASSIC becomes true.
        activity.findViewById(R.id.switch_vibration).performClick();
        assertFalse(prefs().getBoolean("isVibrationOn", true));
        activity.findViewById(R.id.switch_non_digital_classic).performClick();
        assertTrue(prefs().getBoolean("NON_DIGITAL_CLASSIC", false));

        Button mode = activity.findViewById(R.id.color_output_mode_button);
        // Choosing colorModeVector is expected to store output mode 4 and label the button with
        // the Hue string.
        Screens.choose(mode, R.id.colorModeVector);
        assertEquals(4, prefs().getInt("selectedColorOutputMode", 1));
        assertEquals(activity.getString(R.string.Hue), mode.getText().toString());

        // repeatTheIntro is expected to start the about screen.
        activity.findViewById(R.id.repeatTheIntro).performClick();
        assertEquals(AboutActivity.class.getName(), started(activity));
        activity.findViewById(R.id.button_home).performClick();
        assertTrue(activity.isFinishing());

        // the stored switch sends the main menu's classic button to the non-digital wheel
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gallery_button, which opened DCWActivity in the menu test, now leads to CCWActivity
        // because NON_DIGITAL_CLASSIC was stored above.
        main.findViewById(R.id.gallery_button).performClick();
        assertEquals(CCWActivity.class.getName(), started(main));
        // A fresh settings screen is expected to show the stored mode's label.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.Hue), ((Button) reopened.findViewById(R.id.color_output_mode_button)).getText().toString());
    }

    @Test
    public void instructionsOpenTheirVideosAndHomeGoesBack() {
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        // Each instructions button is expected to start an intent whose data is a vnd.youtube Uri.
        activity.findViewById(R.id.button3).performClick();
        assertEquals("vnd.youtube:OmlBuLJP7tA", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.button_help_instructions_review).performClick();
        assertEquals("vnd.youtube:LTj2NOxiG2M", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.button_home_instructions).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutBackGoesBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.about_back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grayScaleSwatchesCopyTheirGreyAndExitGoesBack() {
        GrayScaleActivity activity = Robolectric.buildActivity(GrayScaleActivity.class).setup().get();
        // Parallel to greys: a click on swatches[i] is expected to copy greys[i].
        int[] swatches = {R.id.swatch_1, R.id.swatch_6, 2131231533};
        String[] greys = {"#FFFFFF", "#808080", "#000000"};
        for (int i = 0; i < swatches.length; i++) {
            activity.findViewById(swatches[i]).performClick();
            assertEquals(greys[i], Screens.clipboardText());
        }
        Button exit = activity.findViewById(R.id.b_button_exitButton);
        // The exit button is expected to disable itself when clicked and to finish the screen.
        exit.performClick();
        assertFalse(exit.isEnabled());
        assertTrue(activity.isFinishing());
    }
}
