/*
 * Static lookups that each return activity.findViewById for one layout id, grouped by the screen
 * whose layout holds that id. Beside them are helpers several screens use: copying a colour to the
 * clipboard with a toast, a dialog that asks for hex text, drawing a view into a bitmap, and
 * converting dp to pixels. Nothing is stored. Each lookup searches the activity's current content
 * view when it is called, so it finds views only after that screen has set its layout. An id
 * missing from the layout yields null.
 */
package views;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import colorutils.ColorUtils;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.CustomHueActivity;
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity;

import callbacks.ActivityCallback;
import android.app.AlertDialog;
import android.widget.EditText;
import io.github.mimevik.color_wheel.controllers.DCWActivity;
import app.ui.dial.HSLColorPicker;
import android.widget.SeekBar;
import com.github.mikephil.charting.charts.PieChart;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.github.mimevik.color_wheel.controllers.EditCCActivity;
import io.github.mimevik.color_wheel.controllers.ChartActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import io.github.mimevik.color_wheel.controllers.ACWCombinationActivity;
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity;
import io.github.mimevik.color_wheel.controllers.SwatchesActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views each screen's code looks up, found by id in the screen's layout, and the copy-colour
 * helper that every screen's labels use.
 */
public final class ActivityViews {
    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private ActivityViews() {
    }

    /** Copies the colour, formatted as hex, to the clipboard and says so. */
    public static void copyColor(Context context, int color) {
        // The same string goes to the clipboard and into the toast, so the user sees exactly what
        // was copied.
        String text = ColorUtils.formatHexColor(color);
        // Looked up through the given context on each call, so no service reference is kept
        // between copies.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument of newPlainText is only the clip's label; the pasted content is the
        // second. Setting the primary clip replaces whatever was copied before.
        clipboard.setPrimaryClip(ClipData.newPlainText("color", text));
        // The color_copied string gets the hex text as its format argument.
        Toast.makeText(context, context.getString(R.string.color_copied, text), Toast.LENGTH_SHORT).show();
    }

    // ColorCombinationsActivity
    public static TextView findHeaderText(ColorCombinationsActivity activity) {
        // The return type is inferred from the method's declared type. If a view of another class
        // sits under the id, the cast fails with a ClassCastException where the view is returned.
        return activity.findViewById(R.id.cc_header_text);
    }

    public static RecyclerView findRecyclerView(ColorCombinationsActivity activity) {
        // Nothing is cached: each call searches the view tree again, so a caller that uses a view
        // often can keep the result.
        return activity.findViewById(R.id.cc_recycler_view);
    }

    // SwatchesActivity
    public static Button swatchButton(SwatchesActivity activity) {
        // The parameter type ties each lookup to its screen's activity class, so these can't be
        // called with another screen's activity.
        return activity.findViewById(R.id.swatchButton);
    }

    public static RecyclerView swatchList(SwatchesActivity activity) {
        return activity.findViewById(R.id.swatchList);
    }

    // ACWCombinationActivity
    public static ImageView colorImage1(ACWCombinationActivity activity) {
        // There is one method per image slot, so a caller picks a slot by method, not by index.
        return activity.findViewById(R.id.colorImage1);
    }

    public static ImageView colorImage2(ACWCombinationActivity activity) {
        return activity.findViewById(R.id.colorImage2);
    }

    public static ImageView colorImage3(ACWCombinationActivity activity) {
        return activity.findViewById(R.id.colorImage3);
    }

    public static ImageView colorImage4(ACWCombinationActivity activity) {
        return activity.findViewById(R.id.colorImage4);
    }

    // EditCCActivity
    public static View getRootView(EditCCActivity activity) {
        // EditCCActivity's root, bars container, six swatches and four labels. The swatches are
        // typed as plain View, so colouring them goes through View methods such as
        // setBackgroundColor.
        return activity.findViewById(R.id.edit_cc_root);
    }

    public static ConstraintLayout getBarsContainer(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_bars);
    }

    public static View getSwatch1(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch1);
    }

    public static View getSwatch2(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch2);
    }

    public static View getSwatch3(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch3);
    }

    public static View getSwatch4(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch4);
    }

    public static View getSwatch5(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch5);
    }

    public static View getSwatch6(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_swatch6);
    }

    public static TextView getLabel1(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_label1);
    }

    public static TextView getLabel2(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_label2);
    }

    public static TextView getLabel3(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_label3);
    }

    public static TextView getLabel4(EditCCActivity activity) {
        return activity.findViewById(R.id.edit_cc_label4);
    }

    // ChartActivity
    public static PieChart findChart(ChartActivity activity) {
        // CompoundCheckListener calls this twice for each switch change: once to set the entry
        // labels and once to redraw the chart.
        return activity.findViewById(R.id.chart);
    }

    public static TextView findFirstText(ChartActivity activity) {
        return activity.findViewById(R.id.chart_text1);
    }

    public static TextView findSecondText(ChartActivity activity) {
        return activity.findViewById(R.id.chart_text2);
    }

    public static TextView findThirdText(ChartActivity activity) {
        return activity.findViewById(R.id.chart_text3);
    }

    public static TextView findFourthText(ChartActivity activity) {
        return activity.findViewById(R.id.chart_text4);
    }

    // DCWActivity
    public static HSLColorPicker colorWheel(DCWActivity activity) {
        // Typed as HSLColorPicker, so callers reach its hue handles, mode and angle setters
        // without a cast.
        return activity.findViewById(R.id.color_picker);
    }

    public static SeekBar saturationSeekBar(DCWActivity activity) {
        return activity.findViewById(R.id.seekBar_saturation);
    }

    public static SeekBar brightnessSeekBar(DCWActivity activity) {
        return activity.findViewById(R.id.seekBar_brightness);
    }

    public static SeekBar offsetSeekBar(DCWActivity activity) {
        return activity.findViewById(R.id.seekBar_dcw_angle);
    }

    public static TextView colorText1(DCWActivity activity) {
        return activity.findViewById(R.id.textView_color1);
    }

    public static TextView colorText2(DCWActivity activity) {
        return activity.findViewById(R.id.textView_color2);
    }

    public static TextView colorText3(DCWActivity activity) {
        return activity.findViewById(R.id.textView_color3);
    }

    public static TextView colorText4(DCWActivity activity) {
        return activity.findViewById(R.id.textView_color4);
    }

    public static Button modeButton(DCWActivity activity) {
        return activity.findViewById(R.id.button_dcw);
    }

    public static ConstraintLayout containerLayout(DCWActivity activity) {
        return activity.findViewById(R.id.constraint_layout_activity_dcw);
    }

    /**
     * swatch1 to swatch12 follow one pattern. Adding a swatch means adding a view with the next id
     * to the layout and a method here.
     */
    public static View swatch1(DCWActivity activity) {
        return activity.findViewById(R.id.view_color1);
    }

    public static View swatch2(DCWActivity activity) {
        return activity.findViewById(R.id.view_color2);
    }

    public static View swatch3(DCWActivity activity) {
        return activity.findViewById(R.id.view_color3);
    }

    public static View swatch4(DCWActivity activity) {
        return activity.findViewById(R.id.view_color4);
    }

    public static View swatch5(DCWActivity activity) {
        return activity.findViewById(R.id.view_color5);
    }

    public static View swatch6(DCWActivity activity) {
        return activity.findViewById(R.id.view_color6);
    }

    public static View swatch7(DCWActivity activity) {
        return activity.findViewById(R.id.view_color7);
    }

    public static View swatch8(DCWActivity activity) {
        return activity.findViewById(R.id.view_color8);
    }

    public static View swatch9(DCWActivity activity) {
        return activity.findViewById(R.id.view_color9);
    }

    public static View swatch10(DCWActivity activity) {
        return activity.findViewById(R.id.view_color10);
    }

    public static View swatch11(DCWActivity activity) {
        return activity.findViewById(R.id.view_color11);
    }

    public static View swatch12(DCWActivity activity) {
        return activity.findViewById(R.id.view_color12);
    }

    // Hex colour input (ColorMixingActivity, DCWActivity)
    /** Asks for a hex colour in a text field; OK hands the typed text to the callback. */
    public static void showCallback(Activity activity, ActivityCallback callback) {
        // A new field is made for each call, so no text carries over from an earlier prompt.
        EditText input = new EditText(activity);
        input.setHint(R.string.hex_color_hint);
        // The OK lambda reads the field when OK is tapped, not when the dialog is built, so it
        // gets what the user typed. The text reaches the callback as typed, neither trimmed nor
        // checked, and parsing is left to the screen the callback picks. Cancel has no listener:
        // it closes the dialog and the callback is never called.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.type_hex_color)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onText(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // CustomHueActivity and ImageColorsActivity: the views, a drawing of a view, dp to pixels
    /** What the view shows, drawn into a new bitmap of its size (the view must be laid out). */
    public static Bitmap bitmapOf(View view) {
        // The bitmap takes the view's current width and height. Before layout these are zero, and
        // Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // View.draw paints in the view's own coordinates, which include its scroll offset;
        // shifting by minus the scroll puts the visible area at the bitmap's origin. For a view
        // scrolled down by 40 pixels, content at y 40 lands on bitmap row 0.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        // Draws the view and its children without its position in the parent, so the bitmap holds
        // only the view's own content.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Multiplies by the display density: 16 dp at density 2.0 gives 32.0 pixels. The result is a
     * float, so a caller that needs an integer size has to round or cast it.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * CustomHueActivity's ids end in image_colors_hue, and ImageColorsActivity's lookups below use
     * the same ids without the hue suffix. The two screens keep separate layouts with parallel
     * names, so an id copied from one screen to the other needs that suffix changed.
     */
    public static ImageView hueImage(CustomHueActivity activity) {
        return activity.findViewById(R.id.image_view_image_colors_hue);
    }

    public static Button hueFirstText(CustomHueActivity activity) {
        return activity.findViewById(R.id.button_add_color_image_colors_hue);
    }

    public static Button hueSecondText(CustomHueActivity activity) {
        return activity.findViewById(R.id.button_delete_color_image_colors_hue);
    }

    /**
     * This is the only lookup typed as ImageButton; the other buttons here are typed as Button.
     */
    public static ImageButton confirmButton(CustomHueActivity activity) {
        return activity.findViewById(R.id.button_custom_hue_open_dcw);
    }

    public static TextView slotOneLabel(CustomHueActivity activity) {
        return activity.findViewById(R.id.textView_color1_image_colors_hue);
    }

    public static TextView slotTwoLabel(CustomHueActivity activity) {
        return activity.findViewById(R.id.textView_color2_image_colors_hue);
    }

    public static TextView slotThreeLabel(CustomHueActivity activity) {
        return activity.findViewById(R.id.textView_color3_image_colors_hue);
    }

    public static TextView slotFourLabel(CustomHueActivity activity) {
        return activity.findViewById(R.id.textView_color4_image_colors_hue);
    }

    /**
     * Both root lookups return ViewGroup, which is enough to add or remove child views without
     * naming the layout class.
     */
    public static ViewGroup rootLayout(CustomHueActivity activity) {
        return activity.findViewById(R.id.contraint_layout_image_colors_hue);
    }

    public static ImageView pickedImage(ImageColorsActivity activity) {
        return activity.findViewById(R.id.image_view_image_colors);
    }

    public static ViewGroup swatchContainer(ImageColorsActivity activity) {
        return activity.findViewById(R.id.contraint_layout_image_colors);
    }

    public static Button dropperLabel(ImageColorsActivity activity) {
        return activity.findViewById(R.id.button_add_color_image_colors);
    }

    public static Button pickImageLabel(ImageColorsActivity activity) {
        return activity.findViewById(R.id.button_load_color_image_colors);
    }

    public static Button deleteColorLabel(ImageColorsActivity activity) {
        return activity.findViewById(R.id.button_delete_color_image_colors);
    }

    /**
     * As with CustomHueActivity's slot labels, there is one method per label, so code that goes
     * over all four slots must call each method in turn.
     */
    public static TextView swatchLabel1(ImageColorsActivity activity) {
        return activity.findViewById(R.id.textView_color1_image_colors);
    }

    public static TextView swatchLabel2(ImageColorsActivity activity) {
        return activity.findViewById(R.id.textView_color2_image_colors);
    }

    public static TextView swatchLabel3(ImageColorsActivity activity) {
        return activity.findViewById(R.id.textView_color3_image_colors);
    }

    public static TextView swatchLabel4(ImageColorsActivity activity) {
        return activity.findViewById(R.id.textView_color4_image_colors);
    }
}
