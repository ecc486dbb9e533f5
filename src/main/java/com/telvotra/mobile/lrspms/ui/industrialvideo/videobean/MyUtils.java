/*
 * Makes file names stamped with the current time, down to the millisecond.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo.videobean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    /**
     * 以当前时间命名的文件名（不含扩展名），如 prefix + "20240305_143015123"
     */
    public static String getFileName(String prefix) {
        // Calls made within one millisecond return the same name.
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
    }
}
