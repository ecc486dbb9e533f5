/*
 * Shows real-time personnel statistics for each mine and lets the user narrow the list to one
 * organization. onCreate has the presenter run the organization-tree query. setOrgTree keeps the
 * tree, and setDefaultUIData runs the statistics query for the current sysDeptID. Results arrive
 * through setRealTimeStatisticsData, which appends them to the list the adapter shows, so each
 * reload clears that list first. Tapping the company button opens OrganizationTreeActivity with
 * the kept tree, and its result sets sysDeptID and the button label before the list is queried
 * again.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.LeaderRealTime;
import com.telvotra.mobile.lrspms.model.bean.PersonHistory;
import com.telvotra.mobile.lrspms.model.bean.PersonOnline;
import com.telvotra.mobile.lrspms.model.bean.PersonRealTimeStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import me.texy.treeview.TreeNode;

/**
 * 人员实时统计
 */

public class PersonRealTimeStatisticsActivity extends BaseActivity implements PersonContract.View {
    @Inject
    PersonPresenter mPresenter;
    @Inject
    Dialog mDialog;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mSrlContent;
    /**
     * 企业名称
     */
    @BindView(R.id.btn_date2)
    Button mBtnDate2;

    /**
     * Built in initView over mRealTimeStatisticsList, so rows change by editing that list in place
     * and then calling notifyDataSetChanged.
     */
    private BaseQuickAdapter<PersonRealTimeStatistics, BaseViewHolder> mAdapter;
    /**
     * Shared with mAdapter. Reload paths clear() it and setRealTimeStatisticsData addAll()s to it,
     * but it is never replaced.
     */
    private List<PersonRealTimeStatistics> mRealTimeStatisticsList;

    /**
     * Stays null until setOrgTree runs; onViewClicked passes it to the organization picker as it
     * is.
     */
    private TreeNode mTreeNode;
    /**
     * Organization filter sent with every statistics query. It starts empty and changes only when
     * a picker result comes back.
     */
    private String sysDeptID = "";
    /**
     * Tags the organization picker launch in onViewClicked, and onActivityResult acts only on
     * results carrying this code.
     */
    private int REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_person_real_time_statistics, getString(R.string.person_real_time_statistics_title));
        initView();
        setListener();
        // Only the organization tree is requested here. The statistics list is filled later by the
        // query that setDefaultUIData starts.
        mPresenter.queryTask(mPresenter.queryOrgTree());
    }


    private void initView() {
        // Clears these application-wide fields each time this screen is created, before any mine
        // is picked.
        MyApplication.defaultMineId = "";//默认单个煤矿的id
        MyApplication.defaultMineName = "";//默认单个煤矿的名称
        // The null check means a list that already exists keeps its rows and is not replaced, so
        // the adapter and later code work on the same instance.
        if (mRealTimeStatisticsList == null) {
            mRealTimeStatisticsList = new ArrayList<>();
        }

        LinearLayoutManager layoutManagerContent = new LinearLayoutManager(this);
        layoutManagerContent.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManagerContent);
        mAdapter = new BaseQuickAdapter<PersonRealTimeStatistics, BaseViewHolder>
                (R.layout.item_person_real_time_statistics, mRealTimeStatisticsList) {
            @Override
            protected void convert(BaseViewHolder helper, PersonRealTimeStatistics item) {
                helper.setText(R.id.tv_mine_name, String.valueOf(item.getMineName()));
                // An empty status shows blank text and turns the mine name black. A non-empty
                // status is shown as it is.
                if (TextUtils.isEmpty(item.getConnectionStatus())) {
                    helper.setTextColor(R.id.tv_mine_name, getResources().getColor(android.R.color.black));
                    helper.setText(R.id.tv_status, "");
                }else {
                    helper.setText(R.id.tv_status, item.getConnectionStatus());

                }
                // The status cell is red for "断线", green for "正常", and transparent for any other
                // value, including empty or null.
                if (TextUtils.equals(item.getConnectionStatus(), "断线")) {
                    helper.setBackgroundColor(R.id.tv_status, Color.RED);
                } else if (TextUtils.equals(item.getConnectionStatus(), "正常")) {
                    helper.setBackgroundColor(R.id.tv_status, Color.GREEN);
                } else {
                    helper.setBackgroundColor(R.id.tv_status, Color.TRANSPARENT);
                }
                helper.setText(R.id.tv_total, String.valueOf(item.getTotalStaffNum()));
                helper.setText(R.id.tv_mine_up, String.valueOf(item.getUponShaftNum()));
                helper.setText(R.id.tv_heding, String.valueOf(item.getLimitPersonNum()));
                helper.setText(R.id.tv_mine_more_person, String.valueOf(item.getOvercrowdingStaffNum()));
            }
        };
        mRvContent.setAdapter(mAdapter);

    }

    private void setListener() {
        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter told at once, so old rows vanish before the
                // appending query result arrives.
                mRealTimeStatisticsList.clear();
                mAdapter.notifyDataSetChanged();
                // Pull-to-refresh queries the organization picked, like setDefaultUIData.
                mPresenter.queryTask(mPresenter.queryRealTimeStatistics(sysDeptID));
            }
        });
    }


    @Override
    public void initInject() {
        DaggerActivityComponent.builder().applicationComponent(((MyApplication) getApplication()).getApplicationComponent()).
                activityModule(new ActivityModule(this.getContext())).
                build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public BaseQuickAdapter<PersonOnline, BaseViewHolder> getAdapterContent() {
        return null;
    }

    @Override
    public List<PersonOnline> getPersonOnlines() {
        return null;
    }


    @Override
    public String getPromptText() {
        return null;
    }


    @Override
    public void disableLoadMoreIfNotFullPage() {

    }


    @Override
    public void contentNotifyDataSetChanged() {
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
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The same call that ends the loading dialog also stops a pull-to-refresh spinner, so both
        // kinds of load finish in one place.
        if (mSrlContent != null && mSrlContent.isRefreshing()) {
            mSrlContent.setRefreshing(false);
        }
    }


    @Override
    public void setDepartmentDatas(List<String> departmentDatas) {

    }

    @Override
    public void setHistoryData(List<PersonHistory> historyDatas) {

    }

    @Override
    public void setRealTimeStatisticsData(List<PersonRealTimeStatistics> personRealTimeStatistics) {
        // A null result leaves the list as it is. Otherwise the rows are added after any already
        // present, which is why callers clear first.
        if (personRealTimeStatistics != null) {
            mRealTimeStatisticsList.addAll(personRealTimeStatistics);
            contentNotifyDataSetChanged();
        }

    }

    @Override
    public void setLeaderRealTimeData(List<LeaderRealTime> leaderRealTimes) {

    }

    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked. Any result with this request code and non-null data
        // replaces the filter.
        if (data != null && requestCode == REQUEST_CODE) {
            sysDeptID = data.getStringExtra(OrganizationTreeActivity.ORGANIZATION_ID);
            String mineName = data.getStringExtra(OrganizationTreeActivity.MINE_NAME);
            mBtnDate2.setText(mineName);
            // Clearing before the query keeps rows from the previous organization from mixing with
            // the new ones, since the result is appended.
            mRealTimeStatisticsList.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.queryTask(mPresenter.queryRealTimeStatistics(sysDeptID));
        }
    }

    @OnClick(R.id.btn_date2)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt(OrganizationTreeActivity.TREE_TYPE, OrganizationTreeActivity.TREE_TYPE_ORGANIZATION);
        // The tree goes under the key "tree". If setOrgTree has not run yet, null is passed.
        bundle.putSerializable("tree", mTreeNode);
        // The result comes back to onActivityResult with REQUEST_CODE 1001.
        HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    public void setOrgTree(TreeNode treeNode) {
        mTreeNode = treeNode;
    }

    @Override
    public void setDefaultUIData() {
        // Uses whatever sysDeptID holds now: empty on first load, or the last picked organization.
        mPresenter.queryTask(mPresenter.queryRealTimeStatistics(sysDeptID));
    }
}
