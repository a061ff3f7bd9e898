package fonts;

import java.nio.ByteBuffer;

/**
 * The emoji data map found in a font's 'meta' table, as ColorUtils.readFontMetadata reads it.
 */
public final class FontMetadata {
    public ByteBuffer buffer;
    public int dataStart;
    public int tableStart;
    public int numEntries;
}
