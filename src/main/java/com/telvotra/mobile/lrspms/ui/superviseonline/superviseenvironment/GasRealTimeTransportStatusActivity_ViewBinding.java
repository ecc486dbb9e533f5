/*
 * Connects the activity's list and refresh-layout fields to views found by id, and unbind sets
 * them back to null. The one-argument constructor searches the window's decor view. Both views are
 * required, so a missing id or a view of the wrong type fails when binding, not later on first
 * use.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class GasRealTimeTransportStatusActivity_ViewBinding implements Unbinder {
  private GasRealTimeTransportStatusActivity target;

  @UiThread
  public GasRealTimeTransportStatusActivity_ViewBinding(GasRealTimeTransportStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasRealTimeTransportStatusActivity_ViewBinding(GasRealTimeTransportStatusActivity target,
      View source) {
    this.target = target;

    // R.id.rv_content must be a RecyclerView and R.id.srl_content a SwipeRefreshLayout in the
    // layout given to initToolbar.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GasRealTimeTransportStatusActivity target = this.target;
    // Clearing target makes unbind single-use: a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mSrlContent = null;
  }
}
