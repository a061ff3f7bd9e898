/*
 * Checks that Robolectric runs ColorWheelApp as the application and that starting it leaves
 * Realm's default configuration on ccBase.realm, the file the combinations test reopens.
 */
package io.github.mimevik.color_wheel;

import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColorWheelAppTest {
    @Test
    public void startSetsRealmDefaultConfiguration() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ColorWheelApp);
        assertEquals("ccBase.realm", Realm.getDefaultConfiguration().getRealmFileName());
    }
}
