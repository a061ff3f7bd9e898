package toggles;

import android.content.Context;
import android.widget.CompoundButton;

import io.github.mimevik.color_wheel.controllers.ChartActivity;

import ui.activity.EdgeToEdgeActivity;

import views.ActivityViews;

/**
 * The switches' listener: 1 is the chart's values switch (slice labels on or off), 2 is the
 * settings' non-digital classic switch, stored for the main menu.
 */
public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EdgeToEdgeActivity host;
    /**
     * Mode 1 needs a ChartActivity host, or the cast throws.
     */
    public final int mode;

    public CompoundCheckListener(EdgeToEdgeActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any mode but 1 writes the classic switch to the shared preferences file.
        switch (mode) {
            case 1:
                ActivityViews.findChart((ChartActivity) host).setDrawEntryLabels(isChecked);
                // invalidate redraws the chart, so the label change shows at once.
                ActivityViews.findChart((ChartActivity) host).invalidate();
                break;
            default:
                // apply writes to disk in the background, and the new value is readable in memory
                // straight away.
                host.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("NON_DIGITAL_CLASSIC", isChecked).apply();
                break;
        }
    }
}
