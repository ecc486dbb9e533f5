package com.telvotra.mobile.lrspms.util;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

    /**
     * The screens show their loading dialogs through the injected Dialog; no progress dialog is
     * opened through this class, so there is nothing to cancel here.
     */
    public static void cancelProgressDialog() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
