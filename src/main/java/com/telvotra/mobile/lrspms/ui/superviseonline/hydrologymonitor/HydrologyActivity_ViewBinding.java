/*
 * Connects a HydrologyActivity to its layout. It looks up each required view under a root view and
 * stores it into the activity's fields. Clicks on the four buttons all go to the activity's single
 * onViewClicked handler. The binding keeps the target and the four clickable views so that unbind
 * can later null the activity's fields and detach every click listener, and unbind may run only
 * once.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class HydrologyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private HydrologyActivity target;
    /**
     * The four button views are held here apart from the activity's fields, so unbind can remove
     * their listeners after those fields are nulled.
     */
    private View mBtnMineView;
    private View mBtnStartTimeView;
    private View mBtnEndTimeView;
    private View mBtnQueryView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public HydrologyActivity_ViewBinding(HydrologyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings passed to each lookup only appear in the exception ButterKnife
     * throws when an ID is missing or the view is of the wrong type.
     */
    public HydrologyActivity_ViewBinding(final HydrologyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_mine, "field 'mBtnMine' and method 'onViewClicked'");
        target.mBtnMine = Utils.castView(view, R.id.btn_mine, "field 'mBtnMine'", Button.class);
        mBtnMineView = view;
        // All four buttons share target.onViewClicked, which has to tell them apart by the clicked
        // view's ID; the debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step, and the binding does
        // not keep them.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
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
        target.mTextView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'mTextView18'", TextView.class);
        target.mTextView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'mTextView17'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
        target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
        mBtnQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", SwipeRefreshLayout.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HydrologyActivity target = this.target;
        // A second unbind call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor filled, in the same set of nine views.
        target.mBtnMine = null;
        target.mRvContent = null;
        target.mBtnStartTime = null;
        target.mBtnEndTime = null;
        target.mTextView18 = null;
        target.mTextView17 = null;
        target.mBtnQuery = null;
        target.mSrlContent = null;
        target.constraintLayout = null;

        // Listeners are cleared on the retained views, which releases the anonymous listeners that
        // hold a reference to the activity.
        mBtnMineView.setOnClickListener(null);
        mBtnMineView = null;
        mBtnStartTimeView.setOnClickListener(null);
        mBtnStartTimeView = null;
        mBtnEndTimeView.setOnClickListener(null);
        mBtnEndTimeView = null;
        mBtnQueryView.setOnClickListener(null);
        mBtnQueryView = null;
    }
}
