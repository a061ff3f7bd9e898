/*
 * Calls one of three display methods on a ColorCombinationsActivity, chosen by the action number
 * fixed at construction.
 */
package app.listeners;

import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity;

public final class CombinationsRunnable implements Runnable {
    public final int action;
    public final ColorCombinationsActivity activity;

    public CombinationsRunnable(ColorCombinationsActivity colorCombinationsActivity, int i) {
        this.action = i;
        this.activity = colorCombinationsActivity;
    }

    @Override
    public final void run() {
        int mode = this.action;
        ColorCombinationsActivity activity = this.activity;
        // Actions pair up: 0 and 3 show preset combinations, 1 and 4 show custom ones, and 2 plus
        // any other value, negatives included, load the saved ones. For example, action 7 reaches
        // the default branch and calls loadSavedCombinations.
        switch (mode) {
            case 0:
                int colorIndex = ColorCombinationsActivity.defaultIndex;
                activity.showPresetCombinations();
                break;
            case 1:
                int colorIndex1 = ColorCombinationsActivity.defaultIndex;
                activity.showCustomCombinations();
                break;
            case 2:
                int colorIndex2 = ColorCombinationsActivity.defaultIndex;
                activity.loadSavedCombinations();
                break;
            case 3:
                int colorIndex3 = ColorCombinationsActivity.defaultIndex;
                activity.showPresetCombinations();
                break;
            case 4:
                int colorIndex4 = ColorCombinationsActivity.defaultIndex;
                activity.showCustomCombinations();
                break;
            default:
                int colorIndex5 = ColorCombinationsActivity.defaultIndex;
                activity.loadSavedCombinations();
                break;
        }
    }
}
