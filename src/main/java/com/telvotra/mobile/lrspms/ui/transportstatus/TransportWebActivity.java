package com.telvotra.mobile.lrspms.ui.transportstatus;

import android.content.Context;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

/**
 * Transport-status pages of the safety-supervision and automation menus.
 * <p>
 * A WebActivity with its own layout: the page at the passed URL, same settings and headers.
 */
public class TransportWebActivity extends WebActivity {

    public static void startBrowse(Context context, String title, String url, int type) {
        start(context, TransportWebActivity.class, title, url, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport_web;
    }
}
