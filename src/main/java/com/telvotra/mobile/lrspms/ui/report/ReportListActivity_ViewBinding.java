/*
 * Looks up the refresh layout and the list by id, in ReportListActivity's window or in a given
 * view, and assigns them to the activity's swipeRefresh and rvReport fields; unbind clears those
 * fields and the stored target.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class ReportListActivity_ViewBinding implements Unbinder {
    private ReportListActivity target;

    @UiThread
    public ReportListActivity_ViewBinding(ReportListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_report, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportListActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, dismissLoading's null check on swipeRefresh skips stopping the refresh
        // indicator.
        target.swipeRefresh = null;
        target.rvReport = null;
    }
}
