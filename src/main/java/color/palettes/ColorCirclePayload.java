package color.palettes;

import io.realm.D_2;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.y_2;
import io.realm.r_2;
import io.realm.s_2;

import storage.SchemaRegistry;

import java.util.Collections;
import java.util.List;

import colorutils.ColorUtils;

// Realm transaction that stores a ThemeColorSet under the given primary key.
public final class ColorCirclePayload implements r_2 {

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

	/**
	 * The exception is thrown before any row exists, so nothing is written in that case.
	 */
	@Override public void a(s_2 realm) {
		Integer primaryKey = Integer.valueOf(key);
		realm.c();
		D_2 configuration = realm.N;
		y_2 mediator = configuration.e_2;
		if (mediator.h()) {
			throw new IllegalArgumentException("This class is marked embedded. Use `createEmbeddedObject(class, parent, property)` instead:  " + mediator.g(Util.a(ThemeColorSet.class)));
		} else {
			List excludedFields = Collections.EMPTY_LIST;
			SchemaRegistry schema = realm.V;
			Table table = schema.getTable(ThemeColorSet.class);
			// The row is created with key as its primary key. The style and colours are then set
			// on the returned object.
			ThemeColorSet colorSet = (ThemeColorSet) configuration.e_2.i(ThemeColorSet.class, realm, OsObject.createWithPrimaryKey(table, primaryKey), schema.getColumnInfo(ThemeColorSet.class), true);
			colorSet.setStyle(style);
			// The colours arrive as ints and are stored as strings produced by ColorUtils.toHex.
			colorSet.setColorPrimary(ColorUtils.toHex(colorPrimary));
			colorSet.setColorSecondary(ColorUtils.toHex(colorSecondary));
			colorSet.setColorAccent(ColorUtils.toHex(colorAccent));
			colorSet.setColorBackground(ColorUtils.toHex(colorBackground));
		}
	}

}
