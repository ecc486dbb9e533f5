/*
 * Reads the device's ANDROID_ID from the secure settings and hands it back as a string that is
 * never null.
 */
package com.telvotra.mobile.appframe.utils;

import android.content.Context;
import android.provider.Settings;

public class AppUtil {

    /**
     * 设备标识（ANDROID_ID），取不到时为空字符串
     */
    public static String getDeviceID(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null lookup result turns into "", so a caller can put the value straight into a
        // request header or a string.
        return deviceId == null ? "" : deviceId;
    }
}
