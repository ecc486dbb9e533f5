/*
 * Stand-in for the loveplusplus update checker's UpdateChecker, which asks an app-store-like
 * update service for a newer version. There is no such service here, so no newer version is ever
 * found: a check started by the user (manual) says so in a dialog; an automatic one says nothing.
 */
package com.loveplusplus.update;

import android.app.AlertDialog;
import android.content.Context;

public class UpdateChecker {

    public static void checkForDialog(Context context, boolean isManual) {
        if (isManual) {
            new AlertDialog.Builder(context)
                    .setTitle("版本更新")
                    .setMessage("当前版本" + AppUtils.getVersionName(context) + "已是最新版本")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
