/*
 * Shows one of nine color palettes in a RecyclerView list and remembers which one across stops.
 * onCreate loads the output mode and vibration flag, wires the swatch and back buttons to
 * SwatchesClickListener, and picks a SwatchesRunnable code from the stored LAST_SWATCH. Each
 * showSwatchSetN method installs a fresh adapter over its palette, sets lastSwatch to N and
 * relabels the swatch button. onStop writes lastSwatch back to preferences.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import ui.activity.EdgeToEdgeActivity;

import app.colorlist.ColorListAdapter;

import io.github.mimevik.color_wheel.R;

import app.listeners.SwatchesClickListener;
import app.listeners.SwatchesRunnable;

import java.util.Arrays;
import java.util.List;

import color.palettes.Palettes;

import views.ActivityViews;

public final class SwatchesActivity extends EdgeToEdgeActivity {
    public static final int defaultIndex = 0;
    /**
     * Takes values 0 to 8; each showSwatchSetN stores its own N here, and onStop saves the latest
     * value under LAST_SWATCH.
     */
    public int lastSwatch;
    /**
     * Read only once in onCreate, so every adapter this instance builds later keeps that value.
     */
    public int colorOutputMode = 1;
    public boolean isVibrationOn = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swatches);

        final SharedPreferences sharedPreferences=getSharedPreferences("sharedPreferences",MODE_PRIVATE);
        colorOutputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        isVibrationOn = sharedPreferences.getBoolean("isVibrationOn",true);

        final Button backToDrawings=findViewById(R.id.back_to_drawings);
        backToDrawings.setOnClickListener(new SwatchesClickListener(this,1));

        ActivityViews.swatchButton(this).setOnClickListener(new SwatchesClickListener(this, 0));

        // Defaults to 0 when nothing has been saved, which selects the first case below.
        lastSwatch = getSharedPreferences("sharedPreferences", MODE_PRIVATE).getInt("LAST_SWATCH", 0);

        // Restore the swatch set shown last
        switch (lastSwatch) {
            // runOnUiThread runs the action at once, because onCreate is already on the UI thread.
            // The codes skip 9: a stored 0 maps to 8, and 1 through 8 map to 10 through 17, so a
            // stored 3 gives 12. Values outside 0 to 8 run nothing and leave the list empty.
            case 0 -> runOnUiThread(new SwatchesRunnable(this, 8));
            case 1 -> runOnUiThread(new SwatchesRunnable(this, 10));
            case 2 -> runOnUiThread(new SwatchesRunnable(this, 11));
            case 3 -> runOnUiThread(new SwatchesRunnable(this, 12));
            case 4 -> runOnUiThread(new SwatchesRunnable(this, 13));
            case 5 -> runOnUiThread(new SwatchesRunnable(this, 14));
            case 6 -> runOnUiThread(new SwatchesRunnable(this, 15));
            case 7 -> runOnUiThread(new SwatchesRunnable(this, 16));
            case 8 -> runOnUiThread(new SwatchesRunnable(this, 17));
        }



    }

    @Override
    public final void onResume() {
        super.onResume();

        // A one-element list, so only the back button is re-enabled here, not the swatch button.
        for (final Button bt : (List<Button>) Arrays.asList((Button) findViewById(R.id.back_to_drawings))) {
            bt.setEnabled(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Saved on stop rather than on each selection, so the next onCreate restores the last set
        // shown before the activity left the screen.
        getSharedPreferences("sharedPreferences", MODE_PRIVATE).edit().putInt("LAST_SWATCH", lastSwatch).apply();
    }

    /**
     * Every show method takes the same steps: a new LinearLayoutManager, a new adapter over one
     * palette with the current mode and vibration flag, a lastSwatch update, then the button
     * label. The last adapter argument is false here and for sets 0 to 3, and true for sets 4, 6,
     * 7 and 8.
     */
    public final void showSwatchSet5(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.materialPalette, colorOutputMode, isVibrationOn, false);
        ActivityViews.swatchList(this).setAdapter(colorList);
        // Must equal the method's number, since onCreate maps this stored value back to a runnable
        // code.
        lastSwatch = 5;
        ActivityViews.swatchButton(this).setText(getString(R.string.material_design));

    }

    /**
     * Uses the same steps as showSwatchSet5, but over the grayscale steps with the last adapter
     * argument set to true.
     */
    public final void showSwatchSet7(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.grayscaleSteps, colorOutputMode, isVibrationOn, true);
        ActivityViews.swatchList(this).setAdapter(colorList);

        lastSwatch = 7;

        ActivityViews.swatchButton(this).setText(getString(R.string.grayscale));

    }

    public final void showSwatchSet8(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.greySteps, colorOutputMode, isVibrationOn, true);
        ActivityViews.swatchList(this).setAdapter(colorList);

        lastSwatch = 8;

        ActivityViews.swatchButton(this).setText(getString(R.string.grey_steps));

    }

    public final void showSwatchSet4(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.paintPigments, colorOutputMode, isVibrationOn, true);
        ActivityViews.swatchList(this).setAdapter(colorList);
        lastSwatch = 4;
        ActivityViews.swatchButton(this).setText(getString(R.string.paint_pigments));

    }

    public final void showSwatchSet6(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.cssColors, colorOutputMode, isVibrationOn, true);
        ActivityViews.swatchList(this).setAdapter(colorList);

        lastSwatch = 6;

        ActivityViews.swatchButton(this).setText(getString(R.string.css_colors));

    }

    /**
     * The pairing of set numbers and palettes is not in letter order: set 1 shows palette A and
     * set 0 shows palette B.
     */
    public final void showSwatchSet1(){
        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.colorPaletteA, colorOutputMode, isVibrationOn, false);
        ActivityViews.swatchList(this).setAdapter(colorList);

        lastSwatch = 1;
        ActivityViews.swatchButton(this).setText(getString(R.string.color_palette_a));

    }

    public final void showSwatchSet0(){
        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.colorPaletteB, colorOutputMode, isVibrationOn, false);
        ActivityViews.swatchList(this).setAdapter(colorList);
        lastSwatch = 0;

        ActivityViews.swatchButton(this).setText(getString(R.string.color_palette_b));

    }

    public final void showSwatchSet2(){

        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.colorPaletteC, colorOutputMode, isVibrationOn, false);
        ActivityViews.swatchList(this).setAdapter(colorList);
        lastSwatch = 2;

        ActivityViews.swatchButton(this).setText(getString(R.string.computer_generated));

    }

    public final void showSwatchSet3(){
        ActivityViews.swatchList(this).setLayoutManager(new LinearLayoutManager(this));

        final ColorListAdapter colorList = new ColorListAdapter(Palettes.colorPaletteD, colorOutputMode, isVibrationOn, false);
        ActivityViews.swatchList(this).setAdapter(colorList);

        // Set 3 shows colorPaletteD under the like_in_menu label, and the 3 written here is the
        // value onStop saves.
        lastSwatch = 3;

        ActivityViews.swatchButton(this).setText(getString(R.string.like_in_menu));


    }

}
