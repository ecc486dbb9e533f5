/*
 * Looks up SuperviseOnlineActivity's four buttons, stores them in its fields, and routes each
 * button's clicks to onViewClicked. It also keeps its own reference to each button so unbind can
 * detach the listeners after the activity's fields are nulled. Building the binding needs the
 * activity's layout in place, and unbind works only once.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class SuperviseOnlineActivity_ViewBinding implements Unbinder {
  private SuperviseOnlineActivity target;

  /**
   * Held apart from the target's fields so unbind can still reach the views after those fields are
   * cleared.
   */
  private View methaneClickView;
  private View personLocationClickView;
  private View hydrologyMonitorClickView;
  private View safeMonitorClickView;

  @UiThread
  public SuperviseOnlineActivity_ViewBinding(SuperviseOnlineActivity target) {
    // Uses the decor view as the root, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseOnlineActivity_ViewBinding(final SuperviseOnlineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_methane, "field 'mBtnMethane' and method 'onViewClicked'");
    target.mBtnMethane = Utils.castView(view, R.id.btn_methane, "field 'mBtnMethane'", Button.class);
    methaneClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after a handled
    // one, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_location, "field 'mBtnPersonLocation' and method 'onViewClicked'");
    target.mBtnPersonLocation = Utils.castView(view, R.id.btn_person_location, "field 'mBtnPersonLocation'", Button.class);
    personLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hydrology_monitor, "field 'mBtnHydrologyMonitor' and method 'onViewClicked'");
    target.mBtnHydrologyMonitor = Utils.castView(view, R.id.btn_hydrology_monitor, "field 'mBtnHydrologyMonitor'", Button.class);
    hydrologyMonitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safe_monitor, "field 'mBtnSafeMonitor' and method 'onViewClicked'");
    target.mBtnSafeMonitor = Utils.castView(view, R.id.btn_safe_monitor, "field 'mBtnSafeMonitor'", Button.class);
    safeMonitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuperviseOnlineActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMethane = null;
    target.mBtnPersonLocation = null;
    target.mBtnHydrologyMonitor = null;
    target.mBtnSafeMonitor = null;

    // Removing the listeners releases the anonymous listeners that hold the activity, so the
    // buttons stop calling into it after unbind.
    methaneClickView.setOnClickListener(null);
    methaneClickView = null;
    personLocationClickView.setOnClickListener(null);
    personLocationClickView = null;
    hydrologyMonitorClickView.setOnClickListener(null);
    hydrologyMonitorClickView = null;
    safeMonitorClickView.setOnClickListener(null);
    safeMonitorClickView = null;
  }
}
