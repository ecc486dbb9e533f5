/*
 * Binds GasRealTimeExceptionActivity's list, refresh layout, two buttons and search box from a
 * root view through ButterKnife. Clicks on both buttons go to the activity's onViewClicked, which
 * switches on the view ID. unbind first nulls the activity's fields and then clears the listeners
 * on the two button views kept here. A second unbind throws IllegalStateException.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class GasRealTimeExceptionActivity_ViewBinding implements Unbinder {
  private GasRealTimeExceptionActivity target;

  private View mBtnMine4View;
  private View mBtnQuery3View;

  public GasRealTimeExceptionActivity_ViewBinding(GasRealTimeExceptionActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public GasRealTimeExceptionActivity_ViewBinding(
      final GasRealTimeExceptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
    // A missing id, or a view of another type, makes the lookup throw, and the message names the
    // field or method involved.
    view = Utils.findRequiredView(source, R.id.btn_mine4, "field 'mBtnMine4' and method 'onViewClicked'");
    target.mBtnMine4 = Utils.castView(view, R.id.btn_mine4, "field 'mBtnMine4'", Button.class);
    mBtnMine4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query3, "field 'mBtnQuery3' and method 'onViewClicked'");
    target.mBtnQuery3 = Utils.castView(view, R.id.btn_query3, "field 'mBtnQuery3'", Button.class);
    mBtnQuery3View = view;
    // Both buttons share one debounced handler, and the activity tells them apart by the ID of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch2 = Utils.findRequiredViewAsType(source, R.id.et_search2, "field 'mEtSearch2'", EditText.class);
  }

  @Override
  public void unbind() {
    GasRealTimeExceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mSrlContent = null;
    target.mBtnMine4 = null;
    target.mBtnQuery3 = null;
    target.mEtSearch2 = null;

    // Only the two buttons carry listeners, so only their views are kept here and cleared again.
    mBtnMine4View.setOnClickListener(null);
    mBtnMine4View = null;
    mBtnQuery3View.setOnClickListener(null);
    mBtnQuery3View = null;
  }
}
