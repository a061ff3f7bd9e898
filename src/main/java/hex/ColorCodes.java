package hex;

public final class ColorCodes {

    // Hex digits as typed or copied: surrounding spaces and a leading '#' are dropped
    public static String normalizeHex(String hex) {
        // Example: "  #FF8800 " gives "FF8800". Only one leading '#' is removed, and a null
        // argument throws.
        String trimmed = hex.trim();
        return trimmed.startsWith("#") ? trimmed.substring(1) : trimmed;
    }
}
