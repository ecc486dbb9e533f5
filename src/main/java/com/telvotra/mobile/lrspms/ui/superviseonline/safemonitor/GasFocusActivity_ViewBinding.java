/*
 * Connects a GasFocusActivity to the views of its layout using ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's fields, and attaches click listeners to
 * the query button and the two mine buttons, all of which forward to the activity's onViewClicked.
 * unbind reverses this by nulling every field and detaching those three listeners, and it may run
 * only once per binding.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

/**
 * Holds the activity until unbind, so a binding object is single-use: once unbound it cannot be
 * bound again.
 */
public class GasFocusActivity_ViewBinding implements Unbinder {
    private GasFocusActivity target;

    /**
     * These three fields keep the clickable views reachable after unbind has nulled the activity's
     * fields, so their listeners can still be detached.
     */
    private View view2131296331;
    private View view2131296339;
    private View view2131296336;

    public GasFocusActivity_ViewBinding(GasFocusActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public GasFocusActivity_ViewBinding(final GasFocusActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView throws an IllegalStateException whose message
        // names the field and method. castView then throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
        target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
        view2131296339 = view;
        // The debouncing listener suppresses a repeat click that arrives before the main thread
        // re-enables clicks, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons call the same method with the clicked view, so the activity
                // tells them apart from the view it is given.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one call, and no extra reference
        // is kept because unbind only nulls them.
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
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
        target.mNvCondition = Utils.findRequiredViewAsType(source, R.id.nv_condition, "field 'mNvCondition'", NavigationView.class);
        target.mDlCondition = Utils.findRequiredViewAsType(source, R.id.dl_condition, "field 'mDlCondition'", DrawerLayout.class);
        target.mClCondition = Utils.findRequiredViewAsType(source, R.id.cl_condition, "field 'mClCondition'", ConstraintLayout.class);
        target.cl_condition1 = Utils.findRequiredViewAsType(source, R.id.cl_condition1, "field 'cl_condition1'", ConstraintLayout.class);
        // The layout id spinner3 and the field spUpdateTime have unrelated names, so renaming
        // either one means editing this line.
        target.spUpdateTime = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spUpdateTime'", Spinner.class);
        target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
        target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    }

    @Override
    public void unbind() {
        GasFocusActivity target = this.target;
        // Nulling target on the first call makes a second unbind fail here instead of silently
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnQuery = null;
        target.mTextView3 = null;
        target.mLlRealTime = null;
        target.mBtnMine = null;
        target.mTextView45 = null;
        target.mBtnMine6 = null;
        target.mRvContent = null;
        target.mSrlContent = null;
        target.mEtSearch = null;
        target.mNvCondition = null;
        target.mDlCondition = null;
        target.mClCondition = null;
        target.cl_condition1 = null;
        target.spUpdateTime = null;
        target.etMin = null;
        target.etMax = null;

        // Removing the listener also releases the anonymous listener, which holds the activity
        // through the captured final target.
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
