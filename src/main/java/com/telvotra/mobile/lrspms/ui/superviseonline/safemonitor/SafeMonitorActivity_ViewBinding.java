/*
 * Binds a SafeMonitorActivity to its layout with ButterKnife. The constructor finds every required
 * view by id, fills the activity's fields, and routes clicks on the query button and two mine
 * buttons to onViewClicked. unbind clears the fields, detaches the three listeners, and throws if
 * called twice. Compared with the gas-focus binding, it adds the transport-status row and has no
 * min/max inputs.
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

public class SafeMonitorActivity_ViewBinding implements Unbinder {
    private SafeMonitorActivity target;

    /**
     * References to the three clickable views are kept here, because unbind nulls the activity's
     * own fields and still needs these views to remove their listeners.
     */
    private View view2131296339;
    private View view2131296331;
    private View view2131296336;

    public SafeMonitorActivity_ViewBinding(SafeMonitorActivity target) {
        // The lookup root is the window's decor view, so this constructor only works after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public SafeMonitorActivity_ViewBinding(final SafeMonitorActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not a Button ends binding with an IllegalStateException
        // that names mBtnQuery, so layout and field have to stay in step.
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
        target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
        view2131296339 = view;
        // With ButterKnife's debouncing listener, a second tap that lands before the main thread
        // re-enables clicks is dropped rather than delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
        // ll_real_time_transport_status is required, so any layout used with this activity must
        // contain it, or construction throws.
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
        target.mNvCondition = Utils.findRequiredViewAsType(source, R.id.nv_condition, "field 'mNvCondition'", NavigationView.class);
        target.mDlCondition = Utils.findRequiredViewAsType(source, R.id.dl_condition, "field 'mDlCondition'", DrawerLayout.class);
        target.mClCondition = Utils.findRequiredViewAsType(source, R.id.cl_condition, "field 'mClCondition'", ConstraintLayout.class);
        target.cl_condition1 = Utils.findRequiredViewAsType(source, R.id.cl_condition1, "field 'cl_condition1'", ConstraintLayout.class);
        // spUpdateTime is bound from the id spinner3, so the field and the id cannot be matched by
        // name when searching the layout.
        target.spUpdateTime = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spUpdateTime'", Spinner.class);
    }

    @Override
    public void unbind() {
        SafeMonitorActivity target = this.target;
        // Because target is set to null on the first call, a repeated unbind throws instead of
        // clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnQuery = null;
        target.mTextView3 = null;
        target.mLlRealTimeTransportStatus = null;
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

        // Detaching the listener drops the last hold the anonymous listener keeps on the activity
        // through the captured target.
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
