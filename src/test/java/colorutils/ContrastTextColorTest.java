/*
 * Pins ColorUtils.contrastTextColor to a choice between Color.BLACK and Color.WHITE: the first two
 * backgrounds must get black text and the last two white.
 */
package colorutils;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Every screen's labels take a readable text colour for their background. */
@RunWith(RobolectricTestRunner.class)
public class ContrastTextColorTest {
    @Test
    public void darkTextOnLightAndMidColoursLightTextOnDarkOnes() {
        // The mid colour must still take black text.
        assertEquals(Color.BLACK, ColorUtils.contrastTextColor(0xFF72C7B4));
        assertEquals(Color.BLACK, ColorUtils.contrastTextColor(Color.YELLOW));
        assertEquals(Color.WHITE, ColorUtils.contrastTextColor(0xFF1A2B46));
        assertEquals(Color.WHITE, ColorUtils.contrastTextColor(Color.BLUE));
    }
}
