/*
 * Links PersonRealTimeStatisticsActivity to its views with ButterKnife. The constructor finds the
 * company button, the RecyclerView and the SwipeRefreshLayout by id in the given root view. It
 * also sends button clicks through a debouncing listener to onViewClicked. unbind reverses this
 * once: it nulls the fields and removes the click listener, and a second call throws.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class PersonRealTimeStatisticsActivity_ViewBinding implements Unbinder {
  private PersonRealTimeStatisticsActivity target;

  private View view2131296325;

  @UiThread
  public PersonRealTimeStatisticsActivity_ViewBinding(PersonRealTimeStatisticsActivity target) {
    // With no root view given, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonRealTimeStatisticsActivity_ViewBinding(final PersonRealTimeStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails here with the quoted description rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_date2, "field 'mBtnDate2' and method 'onViewClicked'");
    target.mBtnDate2 = Utils.castView(view, R.id.btn_date2, "field 'mBtnDate2'", Button.class);
    // The button is kept so unbind can remove its listener.
    view2131296325 = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps do not open
    // several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonRealTimeStatisticsActivity target = this.target;
    // The target is nulled right after this check, so any second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDate2 = null;
    target.mRvContent = null;
    target.mSrlContent = null;

    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
