/*
 * Connects a PersonActivity to the views of its layout and later undoes that connection. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. Five of the views also get a click listener that forwards to the activity's
 * onViewClicked. unbind may be called once afterwards: it nulls every field and removes each
 * listener kept in the view fields.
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

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is caught.
   */
  private PersonActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to drop their listeners after those fields are nulled.
   */
  private View view2131296340;

  private View view2131296346;

  private View view2131296326;

  private View view2131296332;

  private View view2131296846;

  /**
   * Searches the window's decor view, so the activity's content must be in place before this runs
   * or the required lookups fail.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the quoted text only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_query2, "field 'mBtnQuery2' and method 'onViewClicked'");
    target.mBtnQuery2 = Utils.castView(view, R.id.btn_query2, "field 'mBtnQuery2'", Button.class);
    view2131296340 = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, which must tell them apart from the
        // view it is given.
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
    // Views with no click handler are only looked up; the AsType lookup also fails if the view's
    // class differs from the field's.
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
    PersonActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, so its code must not use these fields once unbound.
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

    // Each anonymous listener holds the activity, so leaving it on the view would keep the
    // activity reachable through the view.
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
