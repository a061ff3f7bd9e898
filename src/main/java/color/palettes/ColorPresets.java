/*
 * Holds two fixed palette catalogues as static lists, filled once when the class is first
 * initialised and then shared by every reader. Each entry is an unsaved ThemeColorSet built
 * through its five-argument constructor, so its rowId stays at the default 0 and only the style
 * and the four colour strings carry data. Colours are written as six hex digits with no leading
 * '#', the same format ThemeColorSet uses for its white defaults. The class has only static
 * members and serves purely as a holder for the two lists.
 */
package color.palettes;

import java.util.ArrayList;
import java.util.Arrays;

// Built-in palettes: a style number, then four hex colours each.
public abstract class ColorPresets {

  /**
   * Raw, untyped lists whose elements are all ThemeColorSet, so callers must cast each element on
   * read. The references are final but the lists are mutable and shared, so adding, removing or
   * editing an entry changes what every later reader sees for the rest of the process.
   */
  public static final ArrayList presets, extraPresets;


	static {
		// Main catalogue: every entry here has style 3 or 4, and list order follows array order,
		// which is the order callers get when they iterate or index the list.
		var presetsArray = new ThemeColorSet[] {
			new ThemeColorSet(3, "72C7B4", "D65144", "C7B488", "6175E7"),
			new ThemeColorSet(3, "F09795", "1A2B46", "9196AD", "6175E7"),
			new ThemeColorSet(3, "4EB7B7", "F6DB8F", "747D95", "B98D93"),
			new ThemeColorSet(3, "EB4641", "C95A74", "C7958E", "6175E7"),
			new ThemeColorSet(3, "77B89A", "EAC970", "D6998B", "151916"),
			new ThemeColorSet(3, "1FAFC0", "5DA993", "F7E37D", "151916"),
			new ThemeColorSet(3, "D7FD77", "9EC4B0", "436362", "C43421"),
			new ThemeColorSet(3, "679C86", "F90027", "D3663E", "C43421"),
			new ThemeColorSet(3, "1A9FA1", "AE043E", "EB7E24", "6175E7"),
			new ThemeColorSet(3, "C2E2D3", "E57B7F", "AB738A", "6175E7"),
			new ThemeColorSet(3, "1DA791", "9CB3CE", "97AB12", "6175E7"),
			new ThemeColorSet(3, "56622B", "D2BF63", "232829", "342F71"),
			new ThemeColorSet(3, "288973", "DFC8AB", "DD9785", "6175E7"),
			new ThemeColorSet(3, "CB002B", "176355", "FCD091", "151916"),
			new ThemeColorSet(3, "D53617", "94B283", "78A3A8", "151916"),
			new ThemeColorSet(3, "AB9597", "BCCA5B", "F27A28", "C43421"),
			new ThemeColorSet(3, "CB8CA9", "C69E80", "FC373F", "C43421"),
			new ThemeColorSet(3, "DDD8A7", "739266", "D8A72F", "C43421"),
			new ThemeColorSet(3, "FB4B4C", "C98194", "617665", "C43421"),
			new ThemeColorSet(3, "D3E3D6", "55B89B", "DDCED2", "C43421"),
			new ThemeColorSet(3, "0E6C5C", "F66F1F", "FD9809", "C43421"),
			new ThemeColorSet(3, "CACA78", "160C05", "82A4C1", "C43421"),
			new ThemeColorSet(3, "93B372", "A8D4BD", "5F8361", "A2755D"),
			new ThemeColorSet(3, "DA5E49", "5A9D93", "752907", "151916"),
			new ThemeColorSet(4, "E6AAAB", "E7E2BC", "E6C736", "E257AA"),
			new ThemeColorSet(3, "F40053", "0F6B6E", "DDAD1F", "CABAB0"),
			new ThemeColorSet(4, "98DCA2", "F46109", "EC4564", "F10024"),
			new ThemeColorSet(4, "5FD7C5", "634E6E", "122A40", "DCC694"),
			new ThemeColorSet(4, "1F40A1", "ABCEDC", "ED87B7", "6DD7BF"),
			new ThemeColorSet(3, "F3AB96", "A3C6A9", "BAE2CB", "B83940"),
			new ThemeColorSet(3, "F40052", "15606F", "D09F08", "B83940"),
			new ThemeColorSet(4, "F56A7F", "BE6DCD", "B70057", "6CBAA6"),
			new ThemeColorSet(3, "BA2D18", "3D9276", "51A088", "56A792"),
			new ThemeColorSet(4, "7CCECD", "E39195", "15998E", "0B1D25"),
			new ThemeColorSet(3, "F41D9A", "F41622", "F2A044", "6175E7"),
			new ThemeColorSet(4, "081AC4", "F45D73", "E21849", "0F73AA")
		};

		// Copying into a new ArrayList makes the list resizable; the fixed-size view from
		// Arrays.asList alone would throw on add or remove.
		presets = new ArrayList(Arrays.asList(presetsArray));

		// Second catalogue, built the same way; unlike the main one it also holds entries with
		// style 2, next to styles 3 and 4.
		var extraPresetsArray = new ThemeColorSet[] {
			new ThemeColorSet(3, "121231", "5C89FE", "F96CA6", "4F969F"),
			new ThemeColorSet(4, "FCA4CE", "A1586D", "FC7C73", "FEC8A9"),
			new ThemeColorSet(4, "132732", "F6B884", "111E70", "23566E"),
			new ThemeColorSet(4, "091934", "0F4072", "FDF4DB", "E64A23"),
			new ThemeColorSet(4, "182032", "DFD8DC", "DAA6A7", "513E5A"),
			new ThemeColorSet(4, "17181B", "F4575A", "3976FE", "F4F2B6"),
			new ThemeColorSet(4, "F1E5DB", "E29953", "D04356", "494E6B"),
			new ThemeColorSet(3, "37DCBA", "A203A8", "F80C3A", "4F969F"),
			new ThemeColorSet(4, "EC3A29", "184087", "0F742A", "F8C61F"),
			new ThemeColorSet(4, "2C95BF", "FCDDC6", "E88DA7", "64CDA4"),
			new ThemeColorSet(4, "37D1F0", "E697D3", "3675FE", "F8676A"),
			new ThemeColorSet(4, "FFFAC8", "F6A7AF", "B0C2DB", "8AC286"),
			new ThemeColorSet(3, "FD9E98", "3674FA", "FB4B51", "4F969F"),
			new ThemeColorSet(3, "283977", "E8AF09", "FBE81D", "4F969F"),
			new ThemeColorSet(3, "F5351C", "0B5096", "F17386", "4F969F"),
			new ThemeColorSet(3, "2359CF", "FDB6D9", "FB4148", "4F969F"),
			new ThemeColorSet(3, "FD7E28", "FB1B1F", "128234", "4F969F"),
			new ThemeColorSet(2, "FDB675", "FC644B", "F17386", "4F969F"),
			new ThemeColorSet(4, "252E55", "189BBD", "FAE08B", "F8818D"),
			new ThemeColorSet(3, "D62B1C", "E44932", "EE7F68", "4F969F"),
			new ThemeColorSet(4, "36474D", "678689", "9D4521", "D33427"),
			new ThemeColorSet(3, "EEA285", "1E3582", "DF496F", "4F969F"),
			new ThemeColorSet(4, "F4A672", "FCA53A", "F2571E", "4F969F"),
			new ThemeColorSet(4, "282484", "3BBCF3", "EBE34B", "F7303D"),
			new ThemeColorSet(4, "E40047", "FB17AA", "7CDDEE", "27438D"),
			new ThemeColorSet(4, "FCA1A1", "FBD31D", "31E6CD", "F9273E"),
			new ThemeColorSet(3, "F7EA0F", "EA5B95", "F70007", "2DB7B3"),
			new ThemeColorSet(2, "F03D6D", "C5F648", "4D4584", "2DB7B3"),
			new ThemeColorSet(4, "F4BD19", "021C00", "DD9B6B", "128032"),
			new ThemeColorSet(3, "17181B", "F7EFB5", "FC6269", "5DC4F4"),
			new ThemeColorSet(4, "4BDCFA", "24AC93", "86FFF5", "E598D0"),
			new ThemeColorSet(3, "F8DB7C", "8BE0FE", "E690CA", "2DB7B3"),
			new ThemeColorSet(3, "16171A", "FB5F63", "3875FE", "2DB7B3"),
			new ThemeColorSet(3, "F0CB71", "93DFFF", "F95C61", "2DB7B3"),
			new ThemeColorSet(4, "0D5DA2", "B94B97", "4D4584", "2DB7B3"),
			new ThemeColorSet(4, "F92B36", "FECF43", "FB8260", "B4D9B1")
		};

		// Also a copy, so it can grow or shrink on its own without touching the source array or
		// the main list.
		extraPresets = new ArrayList(Arrays.asList(extraPresetsArray));
	}
}
