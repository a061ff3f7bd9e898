/*
 * Checks the three outcomes of findColorName: an exact basic keyword comes back bare, a near or
 * extended match comes back prefixed with "~", and a colour close to no entry gives null.
 */
package colorutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Colour names from the basic keywords first, then the extended (CSS) ones, marked "~". */
@RunWith(RobolectricTestRunner.class)
public class FindColorNameTest {
    @Test
    public void namesComeFromBasicThenExtendedColors() {
        assertEquals("RED", ColorUtils.findColorName(0xFFFF0000));
        assertEquals("~RED", ColorUtils.findColorName(0xFFE61919));
        assertEquals("~LIGHT SEA GREEN", ColorUtils.findColorName(0xFF20B2AA));
        assertNull(ColorUtils.findColorName(0xFF7F3F9F));
    }
}
