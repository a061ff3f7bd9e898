package color.palettes;

import io.realm.Realm;

import colorutils.ColorUtils;

// Realm transaction that stores a ThemeColorSet under the given primary key.
public final class ColorCirclePayload implements Realm.Transaction {

	public final int key, colorPrimary, colorSecondary, colorAccent, colorBackground;
	public final int style;

	public ColorCirclePayload(int key, int style, int colorPrimary, int colorSecondary, int colorAccent, int colorBackground) {
		this.key = key;
		this.style = style;
		this.colorPrimary = colorPrimary;
		this.colorSecondary = colorSecondary;
		this.colorAccent = colorAccent;
		this.colorBackground = colorBackground;
	}

	@Override public void execute(Realm realm) {
		// The row is created with key as its primary key. The style and colours are then set
		// on the returned object.
		ThemeColorSet colorSet = realm.createObject(ThemeColorSet.class, Integer.valueOf(key));
		colorSet.setStyle(style);
		// The colours arrive as ints and are stored as hex strings.
		colorSet.setColorPrimary(ColorUtils.formatHexColor(colorPrimary));
		colorSet.setColorSecondary(ColorUtils.formatHexColor(colorSecondary));
		colorSet.setColorAccent(ColorUtils.formatHexColor(colorAccent));
		colorSet.setColorBackground(ColorUtils.formatHexColor(colorBackground));
	}

}
