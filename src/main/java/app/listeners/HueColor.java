/*
 * Thirteen colours with a fixed hueValue: the twelve hues run 1 to 12 in declaration order, and
 * white is 0.
 */
package app.listeners;

public enum HueColor {
    red(1), red_orange(2), orange(3), yellow_orange(4), yellow(5), yellow_green(6),
    green(7), blue_green(8), blue(9), blue_violet(10), violet(11), red_violet(12), white(0);
    
    public final int hueValue;
    HueColor(int value) {
        this.hueValue = value;
    }
}
