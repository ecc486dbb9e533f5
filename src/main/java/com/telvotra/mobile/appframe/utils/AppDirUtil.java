/*
 * Returns the absolute path of the device's primary shared external storage root as a plain
 * String.
 */
package com.telvotra.mobile.appframe.utils;

import android.os.Environment;

public class AppDirUtil {

    /**
     * 外部存储根目录
     */
    public static String getSDDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
