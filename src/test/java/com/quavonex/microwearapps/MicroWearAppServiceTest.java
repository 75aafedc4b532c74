/*
 * Checks the watch face service's configuration: the style value its package name selects, its
 * storage directory, and that setting changes ask for no action. An anonymous subclass overriding
 * getPackageName lets buildConfig be tried for other package names.
 */
package com.quavonex.microwearapps;

import com.quavonex.common.settings.ChangeAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MicroWearAppServiceTest {

    private static MicroWearAppService named(final String packageName) {
        return new MicroWearAppService() {
            @Override public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void createdServiceBuildsItsStyleAndStorageAndIgnoresSettingChanges() {
        MicroWearAppService service = Robolectric.buildService(MicroWearAppService.class).create().get();
        assertEquals(81, service.getStyle().value("i(int)"));
        assertTrue(service.getStorageDirectory().isDirectory());
        // The directory exists after create and is named after the package, so each variant gets
        // its own.
        assertTrue(service.getStorageDirectory().getName().endsWith("wfdir_com.quavonex.microwearapps.geneve"));
        assertEquals(ChangeAction.NO_ACTION, service.onSettingChanged("any", 3));
    }

    @Test
    public void allNumbersAndThreeDimensionsVariantsUse49() {
        // A name ending in .allnumbers or .threedimensions gives 49. x.allnumbers.lite contains
        // .allnumbers but doesn't end with it, so it keeps the 81 seen above.
        assertEquals(49, named("x.allnumbers").buildConfig().value("i(int)"));
        assertEquals(49, named("x.threedimensions").buildConfig().value("i(int)"));
        assertEquals(81, named("x.allnumbers.lite").buildConfig().value("i(int)"));
    }
}
