package com.telvotra.mobile.lrspms.ui.bigdata;

import android.content.Context;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

/**
 * Big-data pages: the big-data menu entries, the report pages opened by menu id and the
 * deep-link gas page.
 * <p>
 * A WebActivity with its own layout: the page at the passed URL, same settings and headers.
 */
public class BigDataWebActivity extends WebActivity {

    public static void startBrowse(Context context, String title, String url, int type) {
        start(context, BigDataWebActivity.class, title, url, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_data_web;
    }
}
