/*
 * Starts screens from a given Activity in four ways: with no extras, with one int extra, with a
 * caller-built Bundle, or with a Uri as the intent data. It also starts screens for a result, with
 * a Bundle or with one Serializable extra. Every method builds an explicit Intent for the target
 * class, and the for-result calls go through the Bundle overload. The class is a stateless
 * singleton, so any caller may share the one instance.
 */
package com.telvotra.mobile.appframe.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Starts screens with the extras the callers pass.
 */
public class HrefUtil {

    /**
     * Created eagerly when the class loads, and it holds no fields, so concurrent callers cannot
     * interfere with one another.
     */
    private static final HrefUtil INSTANCE = new HrefUtil();

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private HrefUtil() {
    }

    public static HrefUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the target screen with no extras and no data.
     */
    public void hrefActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The value is read back with getExtras().getInt(key).
     */
    public void hrefActivity(Activity activity, Class<?> cls, String key, int value) {
        // An explicit Intent names the target class, so the call never goes through intent
        // resolution.
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * Every entry of the caller's bundle is copied into the intent's extras, so the started screen
     * reads them with getIntent().getExtras().
     */
    public void hrefActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The uri (may be null) becomes the started screen's intent data.
     */
    public void hrefActivity(Activity activity, Class<?> cls, Uri uri) {
        // Explicit component plus data: the target class is fixed and the uri only travels as
        // data.
        Intent intent = new Intent(activity, cls);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * The value (may be null) is read back with getExtras().getSerializable(key).
     */
    public void hrefActivityForResult(Activity activity, Class<?> cls, int requestCode, String key, Serializable value) {
        // Wraps the single value in a fresh Bundle and reuses the Bundle overload, so both paths
        // start the screen the same way.
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        hrefActivityForResult(activity, cls, requestCode, bundle);
    }

    /**
     * requestCode comes back unchanged in the calling activity's onActivityResult, which lets it
     * tell apart results from different screens.
     */
    public void hrefActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
