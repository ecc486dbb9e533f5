/*
 * Connects the curve activity's chart and five text fields to views found by id, and unbind sets
 * them all back to null. The one-argument constructor searches the window's decor view. Every view
 * is required, so a missing id or a view of the wrong type fails when binding.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telvotra.mobile.lrspms.R;

public class GasRealTimeCurveActivity_ViewBinding implements Unbinder {
  private GasRealTimeCurveActivity target;

  @UiThread
  public GasRealTimeCurveActivity_ViewBinding(GasRealTimeCurveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasRealTimeCurveActivity_ViewBinding(GasRealTimeCurveActivity target, View source) {
    this.target = target;

    // R.id.chart must be a LineChart, and the five tv_ ids must be TextViews, in the layout given
    // to initToolbar.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineNo = Utils.findRequiredViewAsType(source, R.id.tv_mine_no, "field 'mTvMineNo'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvUpValue = Utils.findRequiredViewAsType(source, R.id.tv_up_value, "field 'mTvUpValue'", TextView.class);
    target.mTvDownValue = Utils.findRequiredViewAsType(source, R.id.tv_down_value, "field 'mTvDownValue'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GasRealTimeCurveActivity target = this.target;
    // Clearing target makes unbind single-use: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mTvMineName = null;
    target.mTvMineNo = null;
    target.mTvLocation = null;
    target.mTvUpValue = null;
    target.mTvDownValue = null;
  }
}
