package color.palettes;

/**
 * A palette entry: a hex colour, with or without a leading '#', and a name where one is given.
 */
public final class NamedColor {

	public final String hex;
	/**
	 * Null when built with the one-argument constructor.
	 */
	public final String name;

	public NamedColor(String hex) {
		this(hex, null);
	}

	public NamedColor(String hex, String name) {
		this.hex = hex;
		this.name = name;
	}

}
