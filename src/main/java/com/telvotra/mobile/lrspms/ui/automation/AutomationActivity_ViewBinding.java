/*
 * Finds swipeRefresh and rvAutomation by id in a view tree and assigns them to the activity, then
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or has another view type, naming the field in
 * its message.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class AutomationActivity_ViewBinding implements Unbinder {
  private AutomationActivity target;

  @UiThread
  public AutomationActivity_ViewBinding(AutomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomationActivity_ViewBinding(AutomationActivity target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_automation, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvAutomation = Utils.findRequiredViewAsType(source, R.id.rv_automation, "field 'rvAutomation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomationActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rvAutomation = null;
  }
}
