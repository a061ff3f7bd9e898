/*
 * Drives ColorCombinationsActivity. The header's menu switches between the preset, custom and
 * saved lists, and a long press hands a preset to EditCCActivity. Saving there writes a
 * ThemeColorSet into ccBase.realm, which the saved list then reads, and a card's delete button
 * removes it again. Cards are reached through the RecyclerView's view holders.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import color.palettes.ColorPresets;
import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preset, custom and saved combination lists and the shared save path. */
@RunWith(RobolectricTestRunner.class)
public class ColorCombinationsTest {

    private static RecyclerView list(Activity activity) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, in
        // which case card throws NullPointerException; the list passes through Screens.laidOut
        // before any holder is looked up.
        return Screens.laidOut(activity.findViewById(R.id.cc_recycler_view));
    }

    private static View card(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void chooseList(ColorCombinationsActivity activity, int itemId) {
        // The header text anchors the list menu; item ids four and five select the custom and
        // saved lists.
        Screens.choose(activity.findViewById(R.id.cc_header_text), itemId);
    }

    /** The card's first swatch shows the set's first colour, and its label the colour's hex. */
    private static void assertCardShows(View card, ThemeColorSet set) {
        // Sets keep their colours as hex strings, so the expected swatch colour is parsed and then
        // formatted back for the label.
        int color = ColorUtils.parseHexColor(set.colorPrimary);
        assertEquals(color, Screens.background(card.findViewById(R.id.cs_color_1)));
        assertEquals(ColorUtils.formatHexColor(color), ((TextView) card.findViewById(R.id.cs_c1)).getText().toString());
    }

    private static String header(Activity activity) {
        return ((TextView) activity.findViewById(R.id.cc_header_text)).getText().toString();
    }

    @Test
    public void eachListShowsItsColoursAndTheLastListIsRestored() {
        ActivityController<ColorCombinationsActivity> controller = Robolectric.buildActivity(ColorCombinationsActivity.class).setup();
        ColorCombinationsActivity activity = controller.get();
        assertEquals("Preset combinations", header(activity));
        assertEquals(ColorPresets.presets.size(), list(activity).getAdapter().getItemCount());
        assertCardShows(card(activity, 0), (ThemeColorSet) ColorPresets.presets.get(0));
        // Preset cards hide their delete button; saved cards show it.
        assertEquals(View.GONE, card(activity, 0).findViewById(R.id.set_del_s_button).getVisibility());

        chooseList(activity, R.id.four);
        assertEquals("Custom combinations", header(activity));
        // The custom list is backed by ColorPresets.extraPresets.
        assertCardShows(card(activity, 1), (ThemeColorSet) ColorPresets.extraPresets.get(1));

        chooseList(activity, R.id.five);
        assertEquals("Saved combinations", header(activity));
        // Nothing has been saved yet in this test, so the saved list is empty.
        assertEquals(0, list(activity).getAdapter().getItemCount());

        chooseList(activity, R.id.four);
        // The last chosen list outlives the destroyed activity, so a new instance opens on the
        // custom combinations.
        controller.pause().stop().destroy();
        assertEquals("Custom combinations", header(Robolectric.buildActivity(ColorCombinationsActivity.class).setup().get()));
    }

    @Test
    public void combinationSavedInTheEditorIsListedSurvivesARestartAndCanBeDeleted() {
        // A long press on a three-colour preset opens the editor with the card's colours.
        ColorCombinationsActivity combinations = Robolectric.buildActivity(ColorCombinationsActivity.class).setup().get();
        ThemeColorSet preset = (ThemeColorSet) ColorPresets.presets.get(0);
        // The preset's style is 3, and the editor is asked for 3 colours.
        assertEquals(3, preset.style);
        card(combinations, 0).findViewById(R.id.cs_color_2).performLongClick();
        Intent edit = shadowOf(combinations).getNextStartedActivity();
        assertEquals(EditCCActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        // The third slot carries the preset's accent colour, parsed from its hex string.
        assertEquals(ColorUtils.parseHexColor(preset.colorAccent), edit.getIntExtra("EXTRA_COLOR_3", 0));
        assertEquals(500017, edit.getIntExtra("EXTRA_COLOR_4", 0));

        // Save there: the toast says so, the next id is counted, and saving is held for a second.
        EditCCActivity editor = Robolectric.buildActivity(EditCCActivity.class, edit).setup().get();
        editor.findViewById(R.id.btnResume).performClick();
        // Runs the queued work so the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saveColorCircleSuccess_str), ShadowToast.getTextOfLatestToast());
        // ccID reads as 1 when unset and as 2 after one save.
        assertEquals(2, Screens.prefs().getInt("ccID", 1));
        // ColorUtils.canSave is a static gate: false straight after a save, and true again once a
        // second of looper time has passed.
        assertFalse(ColorUtils.canSave);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ColorUtils.canSave);

        chooseList(combinations, R.id.five);
        assertEquals(1, list(combinations).getAdapter().getItemCount());
        assertCardShows(card(combinations, 0), preset);

        // A restart opens the realm file again: the saved card is still there.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ccBase.realm").isFile());
        // Realm is set up again under the same file name that ColorWheelApp configures, so the
        // card must now come from the file.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("ccBase.realm").build());
        ColorCombinationsActivity restarted = Robolectric.buildActivity(ColorCombinationsActivity.class).setup().get();
        chooseList(restarted, R.id.five);
        assertCardShows(card(restarted, 0), preset);

        // Delete removes it from the list and from the realm.
        View delete = card(restarted, 0).findViewById(R.id.set_del_s_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(0, list(restarted).getAdapter().getItemCount());
        // The realm is queried directly to show that the stored row is gone, not just its card.
        List<ThemeColorSet> stored = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll();
        assertTrue(stored.isEmpty());
    }

    @Test
    public void infoShowsTheInstructionsAndBackLeaves() {
        ColorCombinationsActivity activity = Robolectric.buildActivity(ColorCombinationsActivity.class).setup().get();
        activity.findViewById(0x7f0800a1).performClick();
        assertEquals(activity.getString(R.string.combinations_instructions),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        activity.findViewById(0x7f08007d).performClick();
        assertTrue(activity.isFinishing());
        // The view that finishes the screen is left disabled after its click.
        assertFalse(activity.findViewById(0x7f08007d).isEnabled());
    }
}
