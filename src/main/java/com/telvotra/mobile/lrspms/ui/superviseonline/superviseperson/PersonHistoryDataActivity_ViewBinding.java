/*
 * Ties a PersonHistoryDataActivity to its layout's views and later releases them. The two-argument
 * constructor finds each view by id, casts it and stores it in the activity's field. It also
 * attaches a forwarding click listener to five of the views, all ending in onViewClicked. A single
 * unbind call then clears those fields and the listeners, using the view references this class
 * kept.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class PersonHistoryDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private PersonHistoryDataActivity target;

  /**
   * Kept beside the activity fields so that unbind can detach listeners even though it has already
   * nulled the activity's own references.
   */
  private View view2131296340;

  private View view2131296346;

  private View view2131296326;

  private View view2131296332;

  private View view2131296846;

  /**
   * Uses the decor view as the search root, which only works once the activity has set its content
   * view.
   */
  public PersonHistoryDataActivity_ViewBinding(PersonHistoryDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonHistoryDataActivity_ViewBinding(final PersonHistoryDataActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted text describing which field and
    // method needed it.
    view = Utils.findRequiredView(source, R.id.btn_query2, "field 'mBtnQuery2' and method 'onViewClicked'");
    target.mBtnQuery2 = Utils.castView(view, R.id.btn_query2, "field 'mBtnQuery2'", Button.class);
    view2131296340 = view;
    // Clicks that come in before the debouncing listener re-enables on the main thread are
    // dropped, so repeated taps do not start repeated handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared handler receives the clicked view and is the only place that tells the five
        // clickable views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onViewClicked'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are looked up and cast in one step; a wrong view class makes the lookup
    // fail rather than store a mismatched object.
    target.mTextView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'mTextView27'", TextView.class);
    target.mTextView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'mTextView30'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine2, "field 'mBtnMine2' and method 'onViewClicked'");
    target.mBtnMine2 = Utils.castView(view, R.id.btn_mine2, "field 'mBtnMine2'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRealTime = Utils.findRequiredViewAsType(source, R.id.ll_real_time, "field 'mLlRealTime'", LinearLayout.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mConstraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'mConstraintLayout4'", ConstraintLayout.class);
    target.mSpDepartment = Utils.findRequiredViewAsType(source, R.id.sp_department, "field 'mSpDepartment'", Spinner.class);
  }

  @Override
  public void unbind() {
    PersonHistoryDataActivity target = this.target;
    // Calling unbind again after target was cleared throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so the activity must not touch its views after this point.
    target.mBtnQuery2 = null;
    target.mBtnStartDate = null;
    target.mBtnEndDate = null;
    target.mTextView27 = null;
    target.mTextView30 = null;
    target.mBtnMine2 = null;
    target.mRvContent = null;
    target.mSrlContent = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLlRealTime = null;
    target.mLlHistory = null;
    target.mConstraintLayout4 = null;
    target.mSpDepartment = null;

    // Removing each listener breaks the link from view to activity that the anonymous listener
    // class holds.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
  }
}
