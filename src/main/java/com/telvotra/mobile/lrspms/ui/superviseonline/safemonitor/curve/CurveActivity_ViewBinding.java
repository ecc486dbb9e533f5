/*
 * Binds CurveActivity's chart and five text views by resource id. Butterknife's
 * findRequiredViewAsType throws an exception naming the field when a view is absent or has the
 * wrong type. The one-argument constructor searches the activity's decor view. unbind nulls all
 * six fields and drops the target.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telvotra.mobile.lrspms.R;

public class CurveActivity_ViewBinding implements Unbinder {
  private CurveActivity target;

  public CurveActivity_ViewBinding(CurveActivity target) {
    // The decor view contains the whole window content, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public CurveActivity_ViewBinding(CurveActivity target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineNo = Utils.findRequiredViewAsType(source, R.id.tv_mine_no, "field 'mTvMineNo'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvUpValue = Utils.findRequiredViewAsType(source, R.id.tv_up_value, "field 'mTvUpValue'", TextView.class);
    target.mTvDownValue = Utils.findRequiredViewAsType(source, R.id.tv_down_value, "field 'mTvDownValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CurveActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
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
