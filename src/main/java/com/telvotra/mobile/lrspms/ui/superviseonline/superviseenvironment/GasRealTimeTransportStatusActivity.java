/*
 * Shows a pull-to-refresh list of mines, with each mine's transmission status, last connection
 * time and total time, as a view for EnvironmentPresenter. onCreate builds the list and the
 * refresh listener, then asks the presenter for the organisation tree. Status rows are requested
 * from setDefaultUIData and from each pull-to-refresh, and they come back through
 * setGasRealTimeTransportStatus. That method appends to mStatuses, the same list the adapter
 * draws, so the list is cleared before a refresh reloads it. dismissDialog also stops the refresh
 * spinner. The View callbacks for other screens are left empty or return null.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.GasHistoryAccumulative;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeException;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeTransportStatus;
import com.telvotra.mobile.lrspms.model.bean.MethaneDailyReport;
import com.telvotra.mobile.lrspms.model.bean.MethaneOnline;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;

/**
 * 瓦斯实时传输状态
 */
public class GasRealTimeTransportStatusActivity extends BaseActivity implements EnvironmentContract.View {


    /**
     * Filled by GasRealTimeTransportStatusActivity_ViewBinding from R.id.rv_content; it must be
     * bound before initView runs.
     */
    RecyclerView mRvContent;
    SwipeRefreshLayout mSrlContent;

    /**
     * Set by the members injector when initInject runs; onCreate calls it directly, so injection
     * must already have happened.
     */
    @Inject
    EnvironmentPresenter mPresenter;
    @Inject
    Dialog mDialog;

    /**
     * Row list shared with the adapter by reference. It is only created in initView and never
     * replaced, so clearing it or adding to it changes what the adapter shows.
     */
    List<GasRealTimeTransportStatus> mStatuses;

    private BaseQuickAdapter<GasRealTimeTransportStatus, BaseViewHolder> mAdapter;

    /**
     * Holds the last tree passed to setOrgTree.
     */
    private TreeNode mTreeNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_gas_real_time_transport_status, getString(R.string.gas_real_time_transport_status_title));
        initView();
        setListener();
        // The first request is for the organisation tree, not the status rows.
        mPresenter.queryTask(mPresenter.queryOrgTree());
    }

    private void initView() {
        // The null check keeps the existing list, and any rows in it, if initView runs again.
        if (mStatuses == null) {
            mStatuses = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);
        // The adapter gets mStatuses itself, so new rows need only addAll plus a notify, not a new
        // adapter.
        mAdapter = new BaseQuickAdapter<GasRealTimeTransportStatus, BaseViewHolder>(R.layout.item_gas_real_time_transport_status, mStatuses) {
            @Override
            protected void convert(BaseViewHolder helper, GasRealTimeTransportStatus item) {
                helper.setText(R.id.tv_mine_name, item.getMineName());
                // Status code "Y" shows 正常 on green and "N" shows 中断 on red. Any other value, null
                // included, clears the text and background. Rows are recycled, so without that
                // last branch a reused row would keep the previous mine's label and color.
                if (TextUtils.equals(item.getTransmissionStatus(), "Y")) {
                    helper.setText(R.id.tv_status, "正常");
                    helper.setBackgroundColor(R.id.tv_status, Color.GREEN);
                } else if (TextUtils.equals(item.getTransmissionStatus(), "N")) {
                    helper.setText(R.id.tv_status, "中断");
                    helper.setBackgroundColor(R.id.tv_status, Color.RED);
                } else {
                    helper.setText(R.id.tv_status, "");
                    helper.setBackgroundColor(R.id.tv_status, Color.TRANSPARENT);
                }
                helper.setText(R.id.tv_last_time, item.getLatestConnectionTime());
                helper.setText(R.id.tv_total_time, item.getSpendTime());
            }
        };
        mRvContent.setAdapter(mAdapter);
    }


    private void setListener() {

        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here is what keeps the addAll in setGasRealTimeTransportStatus from
                // stacking a second copy of the rows. Notifying at once stops old rows from
                // showing while the query runs.
                if (mStatuses != null) {
                    mStatuses.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Same query and empty arguments as setDefaultUIData, so a refresh reloads the
                // default set.
                mPresenter.queryTask(mPresenter.queryGasRealTimeTransportStatus("", ""));

            }
        });
    }

    @Override
    public Context getContext() {
        // get() is called on a new weak reference while the activity is still strongly held, so
        // this returns the activity itself.
        return new WeakReference<Context>(GasRealTimeTransportStatusActivity.this).get();
    }

    @Override
    public void initInject() {
        // Builds the activity component on top of the application component and fills mPresenter
        // and mDialog.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(GasRealTimeTransportStatusActivity.this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void notifyDataSetChanged() {
        // Ends any load-more state before redrawing all rows.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Each finished query also ends a pull-to-refresh here. The null checks allow calls before
        // the views or dialog are set.
        if (mSrlContent != null) {
            mSrlContent.setRefreshing(false);
        }
    }


    @Override
    public void resetData() {
    }

    @Override
    public String getPromptText() {
        return null;
    }

    @Override
    public List<String> getConditionStatusIdes() {
        return null;
    }

    @Override
    public List<String> getConditionSuperviseTypeIds() {
        return null;
    }

    @Override
    public BaseQuickAdapter<MethaneOnline, BaseViewHolder> getAdapterContent() {
        return null;
    }

    @Override
    public void setOrgTree(TreeNode treeNode) {
        mTreeNode = treeNode;
    }



    /*加载默认数据*/
    @Override
    public void setDefaultUIData() {
        // Starts the status query with empty arguments, the same call the refresh listener makes.
        mPresenter.queryTask(mPresenter.queryGasRealTimeTransportStatus("", ""));
    }

    /*基类实现*/
    @Override
    public List<MethaneOnline> getMethaneOnlines() {
        return null;
    }

    @Override
    public void setMethaneOnlines(List<MethaneOnline> methaneOnlines) {

    }

    @Override
    public void setGasRealTimeTransportStatus(List<GasRealTimeTransportStatus> gasRealTimeTransportStatuses) {
        // A null result leaves the list unchanged. Rows are added and not replaced, so whoever
        // starts a reload must clear first.
        if (gasRealTimeTransportStatuses != null) {
            mStatuses.addAll(gasRealTimeTransportStatuses);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setMethaneDailyReports(List<MethaneDailyReport> methaneDailyReports) {

    }

    @Override
    public void setGasHistoryAccumulatives(List<GasHistoryAccumulative> gasHistoryAccumulatives) {

    }

    @Override
    public void setGasRealTimeException(List<GasRealTimeException> gasRealTimeExceptions) {

    }

    @Override
    public void disableLoadMoreIfNotFullPage() {
    }

}
