// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components, not served by the
// registries): only whether the legend is shown; the app turns it off, so it is never drawn here.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
