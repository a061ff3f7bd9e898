package color.palettes;

import io.realm.I_2;
import io.realm.internal.x_2;

/**
 *  Stored palette: a style number and four colours as hex strings.
 */
public class ThemeColorSet extends I_2 {

	public int style;
	public String getColorPrimary() {
		return colorPrimary;
	}
	public String colorPrimary;

	public String getColorSecondary() {
		return colorSecondary;
	}
	public String colorSecondary;
	public String getColorAccent() {
		return colorAccent;
	}
	public String colorAccent;
	public String getColorBackground() {
		return colorBackground;
	}
	public String colorBackground;
	public long getRowId() {
		return rowId;
	}
	public long rowId;
	public int getStyle() {
		return style;
	}
	public void setColorPrimary(String value) {
		colorPrimary = value;
	}
	public void setColorSecondary(String value) {
		colorSecondary = value;
	}
	public void setColorAccent(String value) {
		colorAccent = value;
	}
	public void setColorBackground(String value) {
		colorBackground = value;
	}
	public void setRowId(long value) {
		rowId = value;
	}
	public void setStyle(int value) {
		style = value;
	}

	/** Creates a new ThemeColorSet instance. */
	public ThemeColorSet() {
		// Defaults: style 1 and "FFFFFF" for all four colours, which are six-digit hex strings
		// without '#'.
		if (this instanceof x_2) {
			((x_2) this).b();
		}
		setStyle(1);
		setColorPrimary("FFFFFF");
		setColorSecondary("FFFFFF");
		setColorAccent("FFFFFF");
		setColorBackground("FFFFFF");
	}

	/** Creates a new ThemeColorSet instance. */
	public ThemeColorSet(int style, String colorPrimary, String colorSecondary, String colorAccent, String colorBackground) {
		// The call to this() applies the defaults first. The fields are then assigned directly,
		// not through the setters.
		this();
		if (this instanceof x_2) {
			((x_2) this).b();
		}
		this.style = style;
		this.colorPrimary = colorPrimary;
		this.colorSecondary = colorSecondary;
		this.colorAccent = colorAccent;
		this.colorBackground = colorBackground;
	}

}
