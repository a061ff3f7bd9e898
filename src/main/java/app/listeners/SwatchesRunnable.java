/*
 * Shows one of nine swatch sets, showSwatchSet0 to showSwatchSet8, on a SwatchesActivity, chosen
 * by the action number fixed at construction. Each set can be reached from at least two actions,
 * so callers may ask for the same set with different numbers.
 */
package app.listeners;

import io.github.mimevik.color_wheel.controllers.SwatchesActivity;

public final class SwatchesRunnable implements Runnable {
    public final int action;
    public final SwatchesActivity activity;

    public SwatchesRunnable(SwatchesActivity swatchesActivity, int i) {
        this.action = i;
        this.activity = swatchesActivity;
    }

    @Override
    public final void run() {
        int mode = this.action;
        SwatchesActivity activity = this.activity;
        // Actions map to sets as follows: 0 to 3, 1 to 1, 2 to 2, 3 to 0, 4 to 4, 5 to 5, 6 to 6,
        // 7 to 7, 8 to 0 and 9 to 8. Actions 10 to 16 map to sets 1 to 7 in order, and 17 or any
        // other value falls through to set 8.
        switch (mode) {
            case 0:
                int defaultIndex = SwatchesActivity.defaultIndex;
                activity.showSwatchSet3();
                break;
            case 1:
                int defaultIndex1 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet1();
                break;
            case 2:
                int defaultIndex2 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet2();
                break;
            case 3:
                int defaultIndex3 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet0();
                break;
            case 4:
                int defaultIndex4 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet4();
                break;
            case 5:
                int defaultIndex5 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet5();
                break;
            case 6:
                int defaultIndex6 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet6();
                break;
            case 7:
                int defaultIndex7 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet7();
                break;
            // Action 8 shows set 0, the same set as action 3.
            case 8:
                int defaultIndex8 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet0();
                break;
            case 9:
                int defaultIndex9 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet8();
                break;
            case 10:
                int defaultIndex10 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet1();
                break;
            case 11:
                int defaultIndex11 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet2();
                break;
            case 12:
                int defaultIndex12 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet3();
                break;
            case 13:
                int defaultIndex13 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet4();
                break;
            case 14:
                int defaultIndex14 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet5();
                break;
            case 15:
                int defaultIndex15 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet6();
                break;
            case 16:
                int defaultIndex16 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet7();
                break;
            // The default branch covers 17 and above as well as negative numbers; for example,
            // action 25 shows set 8, just as action 9 does.
            default:
                int defaultIndex17 = SwatchesActivity.defaultIndex;
                activity.showSwatchSet8();
                break;
        }
    }
}
