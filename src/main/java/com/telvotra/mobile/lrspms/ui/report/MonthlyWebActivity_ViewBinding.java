/*
 * Connects MonthlyWebActivity's three view fields to the views with ids web_view, top_progress and
 * spinner, and unbind disconnects them. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType throws when an id is not found or the view has a
 * different type.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;

public class MonthlyWebActivity_ViewBinding implements Unbinder {
    private MonthlyWebActivity target;

    @UiThread
    public MonthlyWebActivity_ViewBinding(MonthlyWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyWebActivity_ViewBinding(MonthlyWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.top_progress, "field 'webProgressBar'", WebProgressBar.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        MonthlyWebActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's null checks on webProgressBar find null.
        target.webView = null;
        target.webProgressBar = null;
        target.spinner = null;
    }
}
