/*
 * Wires GasHistoryAccumulativeActivity's views to its fields through ButterKnife, and undoes that
 * wiring on unbind. The constructor looks up four buttons, the list and the swipe-refresh layout
 * under a root view and stores them in the activity. It routes each button's clicks to the
 * activity's onViewClicked. The binding keeps its own references to the clicked views so that
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class GasHistoryAccumulativeActivity_ViewBinding implements Unbinder {
  private GasHistoryAccumulativeActivity target;

  private View mBtnQuery4View;
  private View mBtnMine5View;
  private View mBtnStartTimeView;
  private View mBtnEndTimeView;

  public GasHistoryAccumulativeActivity_ViewBinding(GasHistoryAccumulativeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GasHistoryAccumulativeActivity_ViewBinding(final GasHistoryAccumulativeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.btn_query4, "field 'mBtnQuery4' and method 'onViewClicked'");
    target.mBtnQuery4 = Utils.castView(view, R.id.btn_query4, "field 'mBtnQuery4'", Button.class);
    mBtnQuery4View = view;
    // All four buttons share one handler, and the target tells them apart by the clicked view it
    // receives. ButterKnife's debouncing listener drops further taps until the main thread has
    // moved past the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine5, "field 'mBtnMine5' and method 'onViewClicked'");
    target.mBtnMine5 = Utils.castView(view, R.id.btn_mine5, "field 'mBtnMine5'", Button.class);
    mBtnMine5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'mBtnStartTime' and method 'onViewClicked'");
    target.mBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'mBtnStartTime'", Button.class);
    mBtnStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onViewClicked'");
    target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", Button.class);
    mBtnEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout get no listener, so no view reference is kept for them here.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GasHistoryAccumulativeActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnQuery4 = null;
    target.mBtnMine5 = null;
    target.mBtnStartTime = null;
    target.mBtnEndTime = null;
    target.mRvContent = null;
    target.mSrlContent = null;

    // Listeners are removed from the views themselves because the anonymous handlers capture the
    // activity and would otherwise stay reachable from the views.
    mBtnQuery4View.setOnClickListener(null);
    mBtnQuery4View = null;
    mBtnMine5View.setOnClickListener(null);
    mBtnMine5View = null;
    mBtnStartTimeView.setOnClickListener(null);
    mBtnStartTimeView = null;
    mBtnEndTimeView.setOnClickListener(null);
    mBtnEndTimeView = null;
  }
}
