/*
 * Finds the views of an EnvironmentActivity under a root view, stores them in its fields and sends
 * clicks on four controls to onViewClicked. The constructor fails at once if an id is missing or a
 * view has the wrong type. unbind later clears every field and detaches the listeners, and it may
 * run only once per binding.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class EnvironmentActivity_ViewBinding implements Unbinder {
  private EnvironmentActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View view2131296324;

  private View view2131296339;

  private View view2131296333;

  private View view2131296344;

  public EnvironmentActivity_ViewBinding(EnvironmentActivity target) {
    // The window's decor view is the lookup root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentActivity_ViewBinding(final EnvironmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'mBtnDate' and method 'onViewClicked'");
    target.mBtnDate = Utils.castView(view, R.id.btn_date, "field 'mBtnDate'", Button.class);
    view2131296324 = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
    target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.mTextView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'mTextView17'", TextView.class);
    target.mTextView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'mTextView13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine3, "field 'mBtnMine3' and method 'onViewClicked'");
    target.mBtnMine3 = Utils.castView(view, R.id.btn_mine3, "field 'mBtnMine3'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    // This control is cast to TextView, not Button, so the layout may use any TextView for it.
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'constraintLayout4'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EnvironmentActivity target = this.target;
    // A second unbind throws instead of clearing twice. Nulling target first marks this binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDate = null;
    target.mBtnQuery = null;
    target.mTextView17 = null;
    target.mTextView13 = null;
    target.mBtnMine3 = null;
    target.mRvContent = null;
    target.mSrlContent = null;
    target.mEtSearch = null;
    target.mBtnSearch = null;
    target.constraintLayout4 = null;

    // Removing the listeners stops the retained views from holding the anonymous listeners, which
    // reference the activity.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
