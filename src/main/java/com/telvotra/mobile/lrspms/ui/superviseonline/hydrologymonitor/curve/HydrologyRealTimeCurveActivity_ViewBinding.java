/*
 * Looks up the chart and three text views in the activity's view tree by id and stores them in the
 * activity's fields. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. A missing id or a view of the wrong type makes the lookup fail at bind
 * time. unbind clears the fields again.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telvotra.mobile.lrspms.R;

public class HydrologyRealTimeCurveActivity_ViewBinding implements Unbinder {
  private HydrologyRealTimeCurveActivity target;

  public HydrologyRealTimeCurveActivity_ViewBinding(HydrologyRealTimeCurveActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public HydrologyRealTimeCurveActivity_ViewBinding(HydrologyRealTimeCurveActivity target,
      View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineNo = Utils.findRequiredViewAsType(source, R.id.tv_mine_no, "field 'mTvMineNo'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    HydrologyRealTimeCurveActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mTvMineName = null;
    target.mTvMineNo = null;
    target.mTvLocation = null;
  }
}
