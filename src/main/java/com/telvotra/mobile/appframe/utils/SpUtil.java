package com.telvotra.mobile.appframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Writes the app's default SharedPreferences, the file MainActivity reads through the injected
 * SharedPreferences.
 */
public class SpUtil {

    private final SharedPreferences mSharedPreferences;

    public SpUtil(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setSpBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
