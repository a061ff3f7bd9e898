/*
 * Realm-persisted palette record keyed by rowId; getColor1 to getColor4 read primary, secondary,
 * accent and background in that order, and getColorCount returns the style field itself.
 */
package color.palettes;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 *  Stored palette: a style number and four colours as hex strings.
 */
public class ThemeColorSet extends RealmObject {

	public int style;
	public String getColor1() {
		return colorPrimary;
	}
	public String colorPrimary;

	public String getColor2() {
		return colorSecondary;
	}
	public String colorSecondary;
	public String getColor3() {
		return colorAccent;
	}
	public String colorAccent;
	public String getColor4() {
		return colorBackground;
	}
	public String colorBackground;
	public long getId() {
		return rowId;
	}
	@PrimaryKey
	public long rowId;
	/**
	 * Style doubles as the colour count; the preset catalogues use values 2 to 4.
	 */
	public int getColorCount() {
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
		// A no-argument instance starts as style 1 with all four colours "FFFFFF", so no colour
		// field starts null.
		setStyle(1);
		setColorPrimary("FFFFFF");
		setColorSecondary("FFFFFF");
		setColorAccent("FFFFFF");
		setColorBackground("FFFFFF");
	}

	/** Creates a new ThemeColorSet instance. */
	public ThemeColorSet(int style, String colorPrimary, String colorSecondary, String colorAccent, String colorBackground) {
		// Runs the defaults first, then overwrites every field directly, so none of the defaults
		// survive.
		this();
		this.style = style;
		this.colorPrimary = colorPrimary;
		this.colorSecondary = colorSecondary;
		this.colorAccent = colorAccent;
		this.colorBackground = colorBackground;
	}

}
