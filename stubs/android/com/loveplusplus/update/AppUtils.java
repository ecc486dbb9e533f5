/*
 * Stand-in for the loveplusplus update checker's AppUtils: reads the installed package's version.
 */
package com.loveplusplus.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The installed package's versionName ("" when the package cannot be read). */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
