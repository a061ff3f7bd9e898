// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data, not served by the
// registries): the one data set of a pie, with only the members the app uses.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Shows or hides the values of every slice. */
    public void setDrawValues(boolean enabled) {
        dataSet.setDrawValues(enabled);
    }
}
