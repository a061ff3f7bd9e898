/*
 * Lets the user mix a color with four CMYK sliders and shows the result as a swatch, a formatted
 * code and, when one is found, a name. onStart reads the color stored under the
 * "COLOR_IN_APP_CLIPBOARD" preference, or a fixed hex default, and applyHexColor turns it into
 * slider positions. updateColorFromSliders then rebuilds the RGB color from those sliders and
 * repaints every label. onStop writes currentColor back under the same key, so the mix carries
 * over between visits. onCreate must run first, since it reads the output mode and vibration
 * setting and attaches listeners that each get this activity and an index.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import io.github.mimevik.color_wheel.R;

import ui.activity.EdgeToEdgeActivity;

import app.listeners.MixingClickListener;
import app.listeners.SeekBarListener;

import java.util.Arrays;
import java.util.List;

import colorutils.ColorUtils;
import views.ActivityViews;

public final class ColorMixingActivity extends EdgeToEdgeActivity {
    public static final int ZERO_VALUE = 0;
    public boolean isVibrationOn;
    /**
     * Cache of the last slider values, written only by updateColorFromSliders.
     */
    public int blackProgress;
    public int currentColor;
    public int cyanProgress;
    public int magentaProgress;
    /**
     * Passed to formatColor to pick how the color code is written; this default is replaced by the
     * stored preference in onCreate.
     */
    public int outputMode;
    public int yellowProgress;

    public ColorMixingActivity() {
        outputMode = 1;
        isVibrationOn = true;
        // Starting value only; onStart replaces it before the screen is shown.
        currentColor = -3887332;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_mixing);

        SharedPreferences sharedPreferences = this.getSharedPreferences("sharedPreferences",
                MODE_PRIVATE);
        outputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        isVibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);

        // Each click listener gets this activity plus an index from 0 to 7, so one listener class
        // serves every button.
        findViewById(R.id.save_cmyk_color_button)
                .setOnClickListener(new MixingClickListener(this, 0));
        ColorUtils.getColorCodeTextView(this).setOnClickListener(new MixingClickListener(this, 1));
        findViewById(R.id.keyboard_color_mixing_activity_button)
                .setOnClickListener(new MixingClickListener(this, 2));
        findViewById(R.id.clipboard_color_mixing_activity_button)
                .setOnClickListener(new MixingClickListener(this, 3));
        findViewById(R.id.history_color_mixing_activity_button)
                .setOnClickListener(new MixingClickListener(this, 4));
        findViewById(R.id.color_input_color_mixing_activity_button)
                .setOnClickListener(new MixingClickListener(this, 5));
        ColorUtils.fullscreenView(this).setOnClickListener(new MixingClickListener(this, 6));
        findViewById(R.id.notes_color_mixing_activity_button)
                .setOnClickListener(new MixingClickListener(this, 7));

        // Slider indices run 0 to 3 in cyan, magenta, yellow, black order, the same order
        // colorToCmyk returns.
        ColorUtils.getCyanSeekBar(this)
                .setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        ColorUtils.getMagentaSeekBar(this)
                .setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        ColorUtils.getYellowSeekBar(this)
                .setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        ColorUtils.getBlackSeekBar(this)
                .setOnSeekBarChangeListener(new SeekBarListener(this, 3));
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences =
                this.getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        // A stored value of 1 marks "nothing saved yet", so the fixed default hex is applied
        // instead.
        int clipboardColor = sharedPreferences.getInt("COLOR_IN_APP_CLIPBOARD", 1);

        if (clipboardColor == 1 || ColorUtils.isIgnoredColor(clipboardColor)) {
            this.applyHexColor("fe0c38");
        } else {
            String hex = ColorUtils.formatHexColor(clipboardColor);
            this.applyHexColor(hex);
        }
        this.setButtonsEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Ignored colors are not saved, so the previously stored color stays for the next onStart.
        if (!ColorUtils.isIgnoredColor(this.currentColor)) {
            SharedPreferences prefs = this.getSharedPreferences("sharedPreferences", MODE_PRIVATE);
            prefs.edit().putInt("COLOR_IN_APP_CLIPBOARD", this.currentColor).apply();
        }
    }

    public final void setButtonsEnabled(boolean enabled) {
        View saveButton = this.findViewById(R.id.save_cmyk_color_button);
        View notesButton = this.findViewById(R.id.notes_color_mixing_activity_button);
        List buttons = Arrays.asList((ImageButton) saveButton,
                (ImageButton) notesButton);

        for (ImageButton imageButton : (List<ImageButton>) buttons) {
            imageButton.setEnabled(enabled);
        }
    }

    /**
     * An unparsable hex leaves the sliders and currentColor unchanged.
     */
    public final void applyHexColor(String hex) {
        if (ColorUtils.parseHexColorOrNull(hex) != null) {
            Integer color = ColorUtils.parseHexColorOrNull(hex);
            this.currentColor = color;
            // The RGB color becomes four CMYK percentages that position the sliders, and
            // currentColor is then rebuilt from those whole-number values, so it may differ
            // slightly from the parsed color.
            List list = ColorUtils.colorToCmyk(this.currentColor);
            ColorUtils.getCyanSeekBar(this).setProgress(((Number) list.get(0)).intValue());
            ColorUtils.getMagentaSeekBar(this).setProgress(((Number) list.get(1)).intValue());
            ColorUtils.getYellowSeekBar(this).setProgress(((Number) list.get(2)).intValue());
            ColorUtils.getBlackSeekBar(this).setProgress(((Number) list.get(3)).intValue());
            this.updateColorFromSliders();
        }
    }

    public final void updateColorFromSliders() {
        this.cyanProgress = ColorUtils.getCyanSeekBar(this).getProgress();
        this.magentaProgress = ColorUtils.getMagentaSeekBar(this).getProgress();
        this.yellowProgress = ColorUtils.getYellowSeekBar(this).getProgress();
        this.blackProgress = ColorUtils.getBlackSeekBar(this).getProgress();
        int c = this.cyanProgress;
        int m = this.magentaProgress;
        int y = this.yellowProgress;
        // Share of each ink among cyan, magenta and yellow, in percent
        float total = c + m + y;
        float percent = 100;
        TextView cyanTextTextView = (TextView) this.findViewById(2131231401);
        cyanTextTextView.setText(this.getString(2131755106) + " (" + (int) (c / total * percent) + "%)");
        TextView magentaTextTextView = (TextView) this.findViewById(2131231399);
        magentaTextTextView.setText(this.getString(2131755158) + " (" + (int) (m / total * percent) + "%)");
        TextView yellowTextTextView = (TextView) this.findViewById(2131231397);
        yellowTextTextView.setText(this.getString(2131755322) + " (" + (int) (y / total * percent) + "%)");

        // CMYK to RGB, each channel clamped at zero
        int k = this.blackProgress;
        // Each channel is 255 scaled by what the ink and black leave uncovered: c=20, k=10 gives
        // (1 - 0.30) * 255 = 178.5, cast to 178. When c+k passes 100 the value turns negative,
        // e.g. 70+50 gives -51, and is clamped to 0.
        float red = (1.0F - (c + k) / 100.0F) * 255.0F;
        float green = (1.0F - (m + k) / 100.0F) * 255.0F;
        float blue = (1.0F - (y + k) / 100.0F) * 255.0F;
        float clampedGreen = green < 0.0F ? 0.0F : green;
        float clampedBlue = blue < 0.0F ? 0.0F : blue;
        List rgb = Arrays.asList((int) (red < 0.0F ? 0.0F : red), (int) clampedGreen,
                (int) clampedBlue);
        this.currentColor = Color.rgb(((Number) rgb.get(0)).intValue(),
                ((Number) rgb.get(1)).intValue(), ((Number) rgb.get(2)).intValue());
        // The code text follows the stored output mode, so changing that preference changes only
        // how the color is written, not the color itself.
        ColorUtils.getColorCodeTextView(this)
                .setText(ColorUtils.formatColor(this.currentColor, this.outputMode, true));
        View localView = this.findViewById(2131231494);
        localView.setBackgroundColor(this.currentColor);
        // One contrast color is used for every label so all text stays readable on the new swatch
        // background.
        int textColor = ColorUtils.contrastTextColor(this.currentColor);
        TextView cyanText = (TextView) this.findViewById(2131231401);
        cyanText.setTextColor(textColor);
        TextView magentaText = (TextView) this.findViewById(2131231399);
        magentaText.setTextColor(textColor);
        TextView yellowText = (TextView) this.findViewById(2131231397);
        yellowText.setTextColor(textColor);
        ColorUtils.getColorCodeTextView(this).setTextColor(textColor);
        View blackText = this.findViewById(2131231400);
        ((TextView) blackText).setTextColor(textColor);
        // When no name matches, the field is blanked so a name from an earlier color does not stay
        // on screen.
        String colorName = ColorUtils.findColorName(this.currentColor);
        if (colorName != null) {
            ColorUtils.getColorNameTextView(this).setTextColor(textColor);
            ColorUtils.getColorNameTextView(this).setText(colorName);
            return;
        }
        ColorUtils.getColorNameTextView(this).setText("");
    }
}
