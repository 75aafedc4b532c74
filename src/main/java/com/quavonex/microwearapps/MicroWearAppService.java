/*
 * Extends BaseWatchFaceService so that its files go in a package-named folder on external storage,
 * its l comes from fixed values plus one size chosen by package name, and every setting change is
 * ignored.
 */
package com.quavonex.microwearapps;

import android.os.Environment;
import android.support.wearable.watchface.l;

import com.quavonex.common.settings.ChangeAction;
import com.quavonex.facescollection.library.BaseWatchFaceService;

import java.io.File;

public class MicroWearAppService extends BaseWatchFaceService {
    @Override
    protected File getStorageDirectory() {
        // For a package named a.b, the folder is wfdir_a.b directly under the external storage
        // root.
        return new File(Environment.getExternalStorageDirectory(), "wfdir_" + getPackageName());
    }

    @Override
    public l buildConfig() {
        // Every argument is fixed except the one passed to i, which depends on the package name.
        return new l(this)
                .a(0)
                .c(0)
                .d(0)
                .e(0)
                .f(3)
                .i(getLayoutSize())
                .a(false)
                .b(false)
                .b(0)
                .h(49);
    }

    // The "allnumbers" and "threedimensions" variants use 49, all others 81.
    private int getLayoutSize() {
        return (getPackageName().endsWith("allnumbers") || getPackageName().endsWith("threedimensions"))
                ? 49
                : 81;
    }

    @Override
    public ChangeAction handleSettingChange(String watchStyle, Object propertyValue) {
        // Both arguments are ignored, including null values.
        return ChangeAction.NO_ACTION;
    }
}
