/*
 * Shows one of three lists of color combinations in a grid: built-in presets, extra presets, or
 * sets saved in the default Realm. selectedCombination records which list is showing (0, 1 or 2).
 * Each show or load method sets it to its own index. onStop saves it under "LAST_CC", and onCreate
 * reads it back to choose which list to rebuild. onResume re-enables the back button and, from the
 * second resume on, asks the current adapter to rebind its rows.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.activity.EdgeToEdgeActivity;

import app.colorlist.ColorSetAdapter;

import io.github.mimevik.color_wheel.R;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import app.listeners.CombinationsClickListener;
import app.listeners.CombinationsRunnable;

import java.util.Arrays;
import java.util.List;

import color.palettes.ColorPresets;
import color.palettes.ThemeColorSet;

import views.ActivityViews;

public final class ColorCombinationsActivity extends EdgeToEdgeActivity {

    public static final int defaultIndex = 0;

    public int colorOutputMode = 1;
    public boolean vibrationOn = true;
    /**
     * Index of the list on screen; only the three show/load methods change it.
     */
    public int selectedCombination = defaultIndex;
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_colorcombinations);

        SharedPreferences preferences = getSharedPreferences("sharedPreferences", 0);
        // Passed on to each new adapter, so a changed setting takes effect the next time a list is
        // built.
        colorOutputMode = preferences.getInt("selectedColorOutputMode", 1);
        vibrationOn = preferences.getBoolean("isVibrationOn", true);

        SharedPreferences sp = getSharedPreferences("sharedPreferences", 0);
        selectedCombination = sp.getInt("LAST_CC", defaultIndex);

        // A stored index outside 0 to 2 posts nothing, leaving the grid without an adapter.
        // Because onCreate runs on the UI thread, runOnUiThread runs the runnable at once, not
        // later.
        switch (selectedCombination) {
            case defaultIndex:
                runOnUiThread(new CombinationsRunnable(this, defaultIndex));
                break;
            case 1:
                runOnUiThread(new CombinationsRunnable(this, 1));
                break;
            case 2:
                runOnUiThread(new CombinationsRunnable(this, 2));
                break;
        }

        // Listener codes: 2 for the header, 0 for back and 1 for the action button.
        ActivityViews.findHeaderText(this).setOnClickListener(new CombinationsClickListener(this, 2));

        ImageButton backButton = findViewById(2131230845);
        backButton.setOnClickListener(new CombinationsClickListener(this, 0));

        ImageButton actionButton = findViewById(2131230881);
        actionButton.setOnClickListener(new CombinationsClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        ImageButton backButton = findViewById(2131230845);
        for (ImageButton button : Arrays.asList(backButton)) {
            button.setEnabled(true);
        }
        
        // The first resume follows onCreate, which has just built the list, so only later resumes
        // force a rebind.
        if (!firstResume){
            RecyclerView.Adapter<?> adapter = ActivityViews.findRecyclerView(this).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        
        firstResume = false;
    }

    @Override
    public final void onStop() {
        super.onStop();

        SharedPreferences sp = getSharedPreferences("sharedPreferences", 0);

        // apply writes in the background, so the index is saved without blocking the activity as
        // it stops.
        sp.edit().putInt("LAST_CC", selectedCombination).apply();
    }

    public final void showPresetCombinations() {
        int spans = 1;
        // Wide screens get three columns: 800 dp gives 3, while exactly 720 dp still gives 1.
        if (getResources().getConfiguration().screenWidthDp > 720) {
            spans = 3;
        }

        ActivityViews.findRecyclerView(this).setLayoutManager(new GridLayoutManager(this, spans));
        // Built-in presets use the same adapter as saved sets, with the final flag false instead
        // of true.
        ActivityViews.findRecyclerView(this).setAdapter(new ColorSetAdapter(ColorPresets.presets, colorOutputMode, vibrationOn, false));

        ActivityViews.findHeaderText(this).setText(getString(R.string.preset_combinations));

        selectedCombination = 0;
    }

    public final void showCustomCombinations() {
        int spans = 1;
        if (getResources().getConfiguration().screenWidthDp > 720) {
            spans = 3;
        }

        ActivityViews.findRecyclerView(this).setLayoutManager(new GridLayoutManager(this, spans));
        ActivityViews.findRecyclerView(this).setAdapter(new ColorSetAdapter(ColorPresets.extraPresets, colorOutputMode, vibrationOn, false));

        ActivityViews.findHeaderText(this).setText(getString(R.string.custom_combinations));

        // Custom combinations come from extraPresets, not from the database.
        selectedCombination = 1;
    }

    public final void loadSavedCombinations() {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ThemeColorSet> query = realm.where(ThemeColorSet.class);

        RealmResults<ThemeColorSet> sets = query.findAll();

        // The saved sets in the order of their ids
        RealmResults<ThemeColorSet> orderedSets = sets.sort("rowId", Sort.ASCENDING);

        // copyFromRealm returns unmanaged copies, which stay readable after the Realm is closed on
        // the next line; this is why the copy must come first.
        List<ThemeColorSet> newList = realm.copyFromRealm(orderedSets);

        realm.close();

        int spans = 1;
        if (getResources().getConfiguration().screenWidthDp > 720) {
            spans = 3;
        }

        ActivityViews.findRecyclerView(this).setLayoutManager(new GridLayoutManager(this, spans));
        ActivityViews.findRecyclerView(this).setAdapter(new ColorSetAdapter(newList, colorOutputMode, vibrationOn, true));

        ActivityViews.findHeaderText(this).setText(getString(R.string.saved_combinations));

        selectedCombination = 2;
    }

}
