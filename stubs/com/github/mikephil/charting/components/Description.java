// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components, not served
// by the registries): the text drawn in the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
