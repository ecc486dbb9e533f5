/*
 * Lists cumulative gas history rows for one mine and a start-to-end date range, with paging
 * handled by the EnvironmentPresenter. onCreate builds the list and its listeners, then asks the
 * presenter only for the organisation tree. setDefaultUIData takes the application-wide default
 * mine and runs a query. Refresh, the query button and a new mine chosen in
 * OrganizationTreeActivity each call resetData before querying, while load-more queries without
 * resetting. Rows arrive through setGasHistoryAccumulatives and are shown by notifyDataSetChanged;
 * the View methods for other data kinds are empty or return null.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.DateUtil;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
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
 * 历史累计数据
 */
public class GasHistoryAccumulativeActivity extends BaseActivity implements EnvironmentContract.View {

    @BindView(R.id.btn_mine5)
    Button mBtnMine5;
    @BindView(R.id.btn_start_time)
    Button mBtnStartTime;
    @BindView(R.id.btn_end_time)
    Button mBtnEndTime;
    @BindView(R.id.btn_query4)
    Button mBtnQuery4;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mSrlContent;

    /**
     * Empty until a mine is picked or setDefaultUIData runs. Picked ids have their single quotes
     * stripped before they are stored here.
     */
    private String currentMineId = "";
    /**
     * The adapter is built with this list. Rows are added and cleared only here, never through the
     * adapter.
     */
    private List<GasHistoryAccumulative> mGasHistoryAccumulatives;

    private BaseQuickAdapter<GasHistoryAccumulative, BaseViewHolder> mAdapter;
    /**
     * Set by setOrgTree and passed to the mine picker. It is null until the presenter delivers the
     * tree.
     */
    private TreeNode mTreeNode;

    @Inject
    EnvironmentPresenter mPresenter;

    @Inject
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_gas_history_accumulative, getString(R.string.gas_history_accumulative_title));

        initView();

        setListener();

        // The history list is not requested here. setDefaultUIData and the user actions start
        // those queries.
        mPresenter.queryTask(mPresenter.queryOrgTree());
    }

    /**
     * Init view.
     */
    private void initView() {
        // Clears the default mine that setDefaultUIData later reads. Until the default is set
        // again, a query runs with an empty mine id.
        MyApplication.defaultMineId = "";
        MyApplication.defaultMineName = "";

        // The guard keeps an existing list, so the adapter is never handed a second one.
        if (null == mGasHistoryAccumulatives) mGasHistoryAccumulatives = new ArrayList<>();

        // Both dates start as today, so the first query covers only the current day. The
        // month-start fallback applies only when the start text is empty.
        mBtnStartTime.setText(DateUtil.getCurrentSimpleDateStr());
        mBtnEndTime.setText(DateUtil.getCurrentSimpleDateStr());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<GasHistoryAccumulative, BaseViewHolder>(R.layout.item_gas_history_accumulative, mGasHistoryAccumulatives) {
            @Override
            protected void convert(BaseViewHolder helper, GasHistoryAccumulative item) {
                helper.setText(R.id.tv_area_name, item.getAreaName());
                helper.setText(R.id.tv_location, item.getLocation());
                helper.setText(R.id.tv_time, DateUtil.convert2DateTime(item.getMonitoringTime()));
                // Class values go through String.valueOf so that setText receives text rather than
                // a number.
                helper.setText(R.id.tv_current_class, String.valueOf(item.getCurrentClass()));
                helper.setText(R.id.tv_first_class_value, String.valueOf(item.getFirstclassValue()));
                helper.setText(R.id.tv_secod_class_value, String.valueOf(item.getSecondclassValue()));
                helper.setText(R.id.tv_third_class_value, String.valueOf(item.getThirdclassValue()));
                helper.setText(R.id.tv_fourth_class_value, String.valueOf(item.getFourthclassValue()));
            }
        };
        mRvContent.setAdapter(mAdapter);
    }

    private void setListener() {
        // Pull-to-refresh first clears the rows and the page, then queries with the current mine
        // and dates.
        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetData();
                // An empty start falls back to the first of the current month and an empty end to
                // today. Otherwise the buttons' year-month-day text is sent as is.
                mPresenter.queryTask(mPresenter.queryGasHistoryAccumulatives(currentMineId, TextUtils.isEmpty(mBtnStartTime.getText()) ? DateUtil.getCurrentMonthStart() : mBtnStartTime.getText().toString(),
                        TextUtils.isEmpty(mBtnEndTime.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnEndTime.getText().toString()));
            }
        });
        // Load-more does not call resetData, so new rows are appended and the presenter's current
        // page is not reset. Passing mRvContent ties the listener to that list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.queryTask(mPresenter.queryGasHistoryAccumulatives(currentMineId, TextUtils.isEmpty(mBtnStartTime.getText()) ? DateUtil.getCurrentMonthStart() : mBtnStartTime.getText().toString(),
                        TextUtils.isEmpty(mBtnEndTime.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnEndTime.getText().toString()));
            }
        }, mRvContent);
    }

    @Override
    public void initInject() {
        // Joins the application component with an activity module and injects mPresenter and
        // mDialog. Both fields are null until this has run.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void notifyDataSetChanged() {
        // loadMoreComplete ends the adapter's loading state so that a later scroll can request
        // more. The notify then redraws from the list.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void disableLoadMoreIfNotFullPage() {
        // A short or empty page is the last one, so load-more stops even when the rows fill the list.
        mAdapter.disableLoadMoreIfNotFullPage(mRvContent);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void showDialog() {
        // The null guard makes a call before injection do nothing.
        if (null != mDialog) mDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (null != mDialog) mDialog.dismiss();
        // The pull-to-refresh spinner is stopped too, so a refresh that ends here stops spinning.
        if (null != mSrlContent && mSrlContent.isRefreshing()) mSrlContent.setRefreshing(false);
    }

    @Override
    public void setGasHistoryAccumulatives(List<GasHistoryAccumulative> gasHistoryAccumulatives) {
        // Appends rather than replaces, and a null page adds nothing. The rows appear only after
        // notifyDataSetChanged.
        if (null != gasHistoryAccumulatives) mGasHistoryAccumulatives.addAll(gasHistoryAccumulatives);
    }

    @Override
    public void resetData() {
        // The adapter is told at once, so the list shows no rows it no longer holds. Load-more,
        // turned off by the last short page, is turned on again.
        mPresenter.resetCurrentPage();
        mGasHistoryAccumulatives.clear();
        mAdapter.setEnableLoadMore(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        // Resolves at once to this activity, because the reference is created and read in the same
        // step.
        return new WeakReference<GasHistoryAccumulativeActivity>(this).get();
    }

    /**
     * Request code for the mine picker. onActivityResult handles only results that come back with
     * it.
     */
    private int REQUEST_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored.
        if (null != data && requestCode == REQUEST_CODE) {
            String mineId = data.getStringExtra(OrganizationTreeActivity.MINE_ID);
            String mineName = data.getStringExtra(OrganizationTreeActivity.MINE_NAME);
            // Quotes are removed from the picked id, so 'A1' is stored as A1.
            currentMineId = mineId.replace("'", "");
            mBtnMine5.setText(mineName);
            // A new mine drops the old rows and the paging before the query for that mine.
            resetData();
            mPresenter.queryTask(mPresenter.queryGasHistoryAccumulatives(currentMineId, TextUtils.isEmpty(mBtnStartTime.getText()) ? DateUtil.getCurrentMonthStart() : mBtnStartTime.getText().toString(),
                    TextUtils.isEmpty(mBtnEndTime.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnEndTime.getText().toString()));
        }
    }

    @OnClick({R.id.btn_mine5, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_query4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mine5:
                // Opens the picker with the tree from setOrgTree under the key "tree".
                HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class, REQUEST_CODE, "tree", mTreeNode);
                break;
            case R.id.btn_start_time:
                // Choosing a date only changes the button text. The list is queried again only by
                // query, refresh, load-more or a new mine.
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months start at zero, hence month + 1. Month and day are
                        // zero-padded: month 0 and day 5 give year-01-05.
                        StringBuilder date = new StringBuilder().append(year).append("-")
                                .append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-")
                                .append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        mBtnStartTime.setText(String.valueOf(date));
                    }
                });
                break;
            case R.id.btn_end_time:
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Formatted like the start date: month 11, day 31 gives year-12-31.
                        StringBuilder date = new StringBuilder().append(year).append("-")
                                .append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-")
                                .append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        mBtnEndTime.setText(String.valueOf(date));
                    }
                });
                break;
            case R.id.btn_query4:
                // The query button resets the rows and the page, then reads both dates as the
                // other queries do.
                resetData();
                mPresenter.queryTask(mPresenter.queryGasHistoryAccumulatives(currentMineId, TextUtils.isEmpty(mBtnStartTime.getText()) ? DateUtil.getCurrentMonthStart() : mBtnStartTime.getText().toString(),
                        TextUtils.isEmpty(mBtnEndTime.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnEndTime.getText().toString()));
                break;
        }
    }

    @Override
    public BaseQuickAdapter<MethaneOnline, BaseViewHolder> getAdapterContent() {
        // This screen has no MethaneOnline list, so there is no adapter to return.
        return null;
    }

    @Override
    public void setMethaneOnlines(List<MethaneOnline> methaneOnlines) {
        //没有实现具体功能
    }

    @Override
    public void setOrgTree(TreeNode treeNode) {
        mTreeNode = treeNode;
    }

    @Override
    public void setDefaultUIData() {
        // Runs a query without calling resetData, so the rows are appended to what the list
        // already holds.
        currentMineId = MyApplication.defaultMineId;
        mBtnMine5.setText(MyApplication.defaultMineName);
        mPresenter.queryTask(mPresenter.queryGasHistoryAccumulatives(currentMineId, TextUtils.isEmpty(mBtnStartTime.getText()) ? DateUtil.getCurrentMonthStart() : mBtnStartTime.getText().toString(),
                TextUtils.isEmpty(mBtnEndTime.getText()) ? DateUtil.getCurrentSimpleDateStr() : mBtnEndTime.getText().toString()));
    }

    @Override
    public String getPromptText() {
        // This screen has no prompt text, no MethaneOnline rows and no status or type conditions,
        // so these four getters return null.
        return null;
    }

    @Override
    public List<MethaneOnline> getMethaneOnlines() {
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
    public void setGasRealTimeException(List<GasRealTimeException> gasRealTimeExceptions) {
    }

    @Override
    public void setGasRealTimeTransportStatus(List<GasRealTimeTransportStatus> transportStatuses) {

    }

    @Override
    public void setMethaneDailyReports(List<MethaneDailyReport> dailyReportList) {

    }
}
