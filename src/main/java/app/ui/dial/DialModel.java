package app.ui.dial;

/**
 * What the wheel's hue dials share: the wheel centre, the drawing scale, the hue the dial sets and
 * the colours of the four handles.
 */
public final class DialModel {
    public float centerX;
    public float centerY;
    /**
     * Set to the screen density by HSLColorPicker's constructor; it stays 1 until then.
     */
    public float scale = 1.0f;
    public final float[] hsv = new float[3];
    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int quaternaryColor;
}
