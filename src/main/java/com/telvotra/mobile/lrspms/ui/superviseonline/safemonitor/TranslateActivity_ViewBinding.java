/*
 * Binds a TranslateActivity to its layout with ButterKnife. The constructor finds every required
 * view, assigns the activity's fields, and routes clicks on five views (date, query, two mine
 * buttons and search) to onViewClicked. unbind nulls those fields, detaches the five listeners,
 * and is allowed once per binding. Because all clicks share one handler, adding a clickable view
 * means adding a listener here, a stored reference, and matching cleanup in unbind.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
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

public class TranslateActivity_ViewBinding implements Unbinder {
    private TranslateActivity target;

    /**
     * Five clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields have been set to null.
     */
    private View view2131296324;
    private View view2131296339;
    private View view2131296331;
    private View view2131296336;
    private View view2131296344;

    public TranslateActivity_ViewBinding(TranslateActivity target) {
        // The decor view is the search root, so the content view must already be set when this
        // runs, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
        this.target = target;

        View view;
        // The date button is bound first. A missing btn_date id or a non-Button view throws an
        // IllegalStateException naming mBtnDate.
        view = Utils.findRequiredView(source, R.id.btn_date, "field 'mBtnDate' and method 'onViewClicked'");
        target.mBtnDate = Utils.castView(view, R.id.btn_date, "field 'mBtnDate'", Button.class);
        view2131296324 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread
        // re-enables clicks, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onViewClicked with itself, so the activity
                // has to branch on the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
        target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain display views are found and cast in one step, and no separate reference is kept
        // because they have no listener to remove.
        target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'mTextView23'", TextView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
        target.mLlRealTimeTransportStatus = Utils.findRequiredViewAsType(source, R.id.ll_real_time_transport_status, "field 'mLlRealTimeTransportStatus'", LinearLayout.class);
        target.mLlRealTime = Utils.findRequiredViewAsType(source, R.id.ll_real_time, "field 'mLlRealTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_mine, "field 'mBtnMine' and method 'onViewClicked'");
        target.mBtnMine = Utils.castView(view, R.id.btn_mine, "field 'mBtnMine'", Button.class);
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'mTextView45'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_mine6, "field 'mBtnMine6' and method 'onViewClicked'");
        target.mBtnMine6 = Utils.castView(view, R.id.btn_mine6, "field 'mBtnMine6'", Button.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // This lookup uses the btn_search id for a field named mBtnSearch.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
        // The cast target is TextView, so the layout may declare any TextView subclass here,
        // including a Button.
        target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNvCondition = Utils.findRequiredViewAsType(source, R.id.nv_condition, "field 'mNvCondition'", NavigationView.class);
        target.mDlCondition = Utils.findRequiredViewAsType(source, R.id.dl_condition, "field 'mDlCondition'", DrawerLayout.class);
        target.mClCondition = Utils.findRequiredViewAsType(source, R.id.cl_condition, "field 'mClCondition'", ConstraintLayout.class);
        // cl_condition1 is the last required view, and a missing id still aborts the binding with
        // an IllegalStateException.
        target.cl_condition1 = Utils.findRequiredViewAsType(source, R.id.cl_condition1, "field 'cl_condition1'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TranslateActivity target = this.target;
        // The first unbind nulls target, so a second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDate = null;
        target.mBtnQuery = null;
        target.mTextView23 = null;
        target.mTextView3 = null;
        target.mLlRealTimeTransportStatus = null;
        target.mLlRealTime = null;
        target.mBtnMine = null;
        target.mTextView45 = null;
        target.mBtnMine6 = null;
        target.mRvContent = null;
        target.mSrlContent = null;
        target.mEtSearch = null;
        target.mBtnSearch = null;
        target.mNvCondition = null;
        target.mDlCondition = null;
        target.mClCondition = null;
        target.cl_condition1 = null;

        // Listeners are removed in the order they were attached, and each stored reference is
        // nulled right after, which releases the activity held by the listener's captured target.
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        // The search view is last, so an exception earlier in this sequence would leave the later
        // listeners still attached.
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
