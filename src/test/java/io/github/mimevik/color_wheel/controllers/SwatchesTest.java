/*
 * Robolectric tests choose each of the nine palettes from the swatch button's popup menu. For each
 * one they check the button label, the list's item count, and the second row's colour and text.
 * They then confirm that the last palette is restored after the screen is destroyed and rebuilt,
 * that tapping a row copies its colour, and that back leaves. Rows are read by laying the list
 * out, since a RecyclerView creates row views only during layout.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import color.palettes.NamedColor;
import color.palettes.Palettes;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nine palettes, copying a row's colour, back. */
@RunWith(RobolectricTestRunner.class)
public class SwatchesTest {

    private static View row(SwatchesActivity activity, int position) {
        // The list is laid out on every call, so rows exist for the palette just chosen. A
        // position the layout did not create gives a null holder, and .itemView then throws.
        return Screens.laidOut(activity.findViewById(R.id.swatchList)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachPaletteShowsItsColoursAndTheLastIsRestored() {
        int[] items = {R.id.autumn, R.id.animals, R.id.art, R.id.default_value, R.id.ocean_colors,
                R.id.friendly, R.id.neon, R.id.gems, R.id.summer};
        // Parallel to items and named: items[i] is expected to show palettes[i]. For example,
        // autumn shows colorPaletteB and summer shows greySteps.
        List<?>[] palettes = {Palettes.colorPaletteB, Palettes.colorPaletteA, Palettes.colorPaletteC, Palettes.colorPaletteD,
                Palettes.paintPigments, Palettes.materialPalette, Palettes.cssColors, Palettes.grayscaleSteps, Palettes.greySteps};
        // Marks the palettes whose row text is the colour's name rather than its hex value.
        boolean[] named = {false, false, false, false, true, false, true, true, true};
        ActivityController<SwatchesActivity> controller = Robolectric.buildActivity(SwatchesActivity.class).setup();
        SwatchesActivity activity = controller.get();
        Button picker = activity.findViewById(R.id.swatchButton);
        for (int i = 0; i < items.length; i++) {
            // The button is expected to take the chosen item's title as its label.
            assertEquals(Screens.choose(picker, items[i]).getTitle().toString(), picker.getText().toString());
            NamedColor second = (NamedColor) palettes[i].get(1);
            int color = ColorUtils.parseHexColor(second.hex);
            View row = row(activity, 1);
            assertEquals(palettes[i].size(), ((RecyclerView) activity.findViewById(R.id.swatchList)).getAdapter().getItemCount());
            assertEquals(color, Screens.background(row.findViewById(R.id.listImage)));
            assertEquals(named[i] ? second.name : ColorUtils.formatHexColor(color),
                    ((TextView) row.findViewById(R.id.listText)).getText().toString());
        }
        // The screen is destroyed and rebuilt, and the last choice, summer, is expected to come
        // back labelled with the grey_steps string.
        controller.pause().stop().destroy();
        Button restored = Robolectric.buildActivity(SwatchesActivity.class).setup().get().findViewById(R.id.swatchButton);
        assertEquals(activity.getString(R.string.grey_steps), restored.getText().toString());
    }

    @Test
    public void rowTapCopiesItsColourAndBackLeaves() {
        SwatchesActivity activity = Robolectric.buildActivity(SwatchesActivity.class).setup().get();
        row(activity, 2).performClick();
        // The hex is parsed and reformatted so it compares in formatHexColor's form; colorPaletteB
        // is expected to be the palette shown on a fresh start.
        String expected = ColorUtils.formatHexColor(ColorUtils.parseHexColor(Palettes.colorPaletteB.get(2).hex));
        assertEquals(expected, Screens.clipboardText());

        activity.findViewById(R.id.back_to_drawings).performClick();
        assertTrue(activity.isFinishing());
        // Back is expected to disable itself as well as finish the screen.
        assertFalse(activity.findViewById(R.id.back_to_drawings).isEnabled());
    }
}
