package com.telvotra.mobile.lrspms.ui.automation;

import android.content.Context;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;

/**
 * Automation pages opened from the leaves of the automation tree.
 * <p>
 * A WebActivity with its own layout: the page at the passed URL, same settings and headers.
 */
public class AutomationWebActivity extends WebActivity {

    public static void startBrowse(Context context, String title, String url, int type) {
        start(context, AutomationWebActivity.class, title, url, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_automation_web;
    }
}
