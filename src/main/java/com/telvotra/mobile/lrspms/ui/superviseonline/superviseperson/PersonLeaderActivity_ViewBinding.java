/*
 * Connects PersonLeaderActivity's fields to the views in its layout and sends clicks on five of
 * those views to the activity's single onViewClicked handler, which receives the clicked view. The
 * constructor resolves every id under one root view and throws if an id is missing or its view has
 * the wrong type, so the layout must be set before binding. unbind undoes the work: it nulls the
 * activity's fields, detaches the click listeners and can succeed only once.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

/**
 * Holds the activity and the clickable views from construction until unbind; a null target marks
 * the bindings as cleared.
 */
public class PersonLeaderActivity_ViewBinding implements Unbinder {
  private PersonLeaderActivity target;

  /**
   * Kept apart from the activity's typed fields so that unbind can still reach these views to
   * remove their listeners after those fields are nulled.
   */
  private View mBtnQuery2View;
  private View mBtnStartDateView;
  private View mBtnEndDateView;
  private View mBtnMine2View;
  private View mTvSearchView;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found; the
   * content view must already be set or the lookups throw.
   */
  public PersonLeaderActivity_ViewBinding(PersonLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonLeaderActivity_ViewBinding(final PersonLeaderActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception text when the id is
    // not found or the cast fails.
    view = Utils.findRequiredView(source, R.id.btn_query2, "field 'mBtnQuery2' and method 'onViewClicked'");
    target.mBtnQuery2 = Utils.castView(view, R.id.btn_query2, "field 'mBtnQuery2'", Button.class);
    mBtnQuery2View = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", Button.class);
    mBtnStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onViewClicked'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", Button.class);
    mBtnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.mTextView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'mTextView27'", TextView.class);
    target.mTextView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'mTextView30'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine2, "field 'mBtnMine2' and method 'onViewClicked'");
    target.mBtnMine2 = Utils.castView(view, R.id.btn_mine2, "field 'mBtnMine2'", Button.class);
    mBtnMine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    mTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRealTime = Utils.findRequiredViewAsType(source, R.id.ll_real_time, "field 'mLlRealTime'", LinearLayout.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mConstraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'mConstraintLayout4'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PersonLeaderActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // stop referring to the activity.
    mBtnQuery2View.setOnClickListener(null);
    mBtnQuery2View = null;
    mBtnStartDateView.setOnClickListener(null);
    mBtnStartDateView = null;
    mBtnEndDateView.setOnClickListener(null);
    mBtnEndDateView = null;
    mBtnMine2View.setOnClickListener(null);
    mBtnMine2View = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
  }
}
