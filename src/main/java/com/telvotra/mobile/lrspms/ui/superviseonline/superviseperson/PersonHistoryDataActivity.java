/*
 * Shows one of three lists of underground personnel records, picked by an int read from the
 * launching intent: real-time positions, real-time entries for mine leaders, or per-person history
 * counts. There is a filter panel for mine, search text, department and dates. onCreate attaches
 * the adapter for that type, shows the matching filters and asks the presenter for the
 * organisation tree; setOrgTree stores the tree and setDefaultUIData starts the first data query.
 * Refresh, the query and search buttons, and a mine picked in the tree screen reset the
 * presenter's page, clear the backing list and query again with the current filters, while
 * load-more queries without clearing. The three lists are shared with their adapters and filled in
 * place, and contentType decides which adapter each callback updates.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.telvotra.mobile.lrspms.model.api.ApiService;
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

public class PersonHistoryDataActivity extends BaseActivity implements PersonContract.View {

    //跳转到组织结构树页面
    public static int REQUEST_CODE = 1000;

    /**
     * Values for the int read under DATA_TYPE. onCreate treats any value other than 0, 2 or 3 like
     * DATA_TYPE_HISTORY, but setDefaultUIData starts a query only for 0, 1 and 2.
     */
    public static int DATA_TYPE_REAL = 0;
    public static int DATA_TYPE_HISTORY = 1;
    public static int DATA_TYPE_LEADER = 2;
    public static int DATA_TYPE_REAL_STATICS = 3;

    /**
     * Bundle key read by getBundleData; with no extras the field keeps its default 0, which is
     * DATA_TYPE_REAL.
     */
    public static String DATA_TYPE = "data_type";

    private int dataType;  //枚举类型 ，指定显示哪一种类型的数据
    /**
     * Holds R.id.real_data, R.id.history_data or R.id.leader_real_data, set once in onCreate;
     * DATA_TYPE_REAL_STATICS also uses R.id.real_data. Every switch on it picks which list and
     * adapter to touch, and any other value matches no case.
     */
    private int contentType;  //指定当前显示的是哪种类型的数据

    /**
     * Filled by initInject through the Dagger component; every data request goes through
     * mPresenter.queryTask, which here receives one or two queries built by the presenter's query
     * methods.
     */
    @Inject
    PersonPresenter mPresenter;

    @Inject
    ApiService mApiService;

    /**
     * Shown by showDialog and closed by dismissDialog; both check it for null first.
     */
    @Inject
    Dialog mDialog;

    /**
     * Each adapter is built over the matching list below and keeps that list object, so the lists
     * are only cleared and appended to, never replaced.
     */
    private BaseQuickAdapter<PersonOnline, BaseViewHolder> mRealTimeAdapter;
    private BaseQuickAdapter<LeaderRealTime, BaseViewHolder> mLeaderRealTimeAdapter;
    private BaseQuickAdapter<PersonHistory, BaseViewHolder> mHistoryAdapter;

    private List<PersonOnline> mPersonOnlines;
    private List<LeaderRealTime> mLeaderRealTimes;
    private List<PersonHistory> mPersonHistories;


    /**
     * Stays null until setOrgTree runs, and is passed as it is to the tree screen when the mine
     * button is pressed.
     */
    private TreeNode mTreeNode;  //页面启动的时候，先查询一下树节点，然后转发

    /**
     * Real-time and history queries receive it wrapped in single quotes, leader queries without
     * them. Most paths strip quotes first and then wrap: a stored 'A7' becomes A7 and is sent as
     * 'A7'.
     */
    private String currentMineId = "";  //默认取MyApplication.defaultMineId，也会根据树状图返回的mineId来更新

    /**
     * Starts empty, so until setDepartmentDatas fills it the spinner has no selected item and
     * history queries send an empty department.
     */
    private ArrayAdapter<String> arr_adapter;  //存放查询到的department数据

    //UI参数
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mSrlContent;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.constraintLayout4)
    ConstraintLayout mConstraintLayout4;
    @BindView(R.id.sp_department)
    Spinner mSpDepartment;
    @BindView(R.id.textView30)
    TextView mTextView30;
    @BindView(R.id.btn_end_date)
    Button mBtnEndDate;
    @BindView(R.id.textView27)
    TextView mTextView27;
    @BindView(R.id.btn_start_date)
    Button mBtnStartDate;
    @BindView(R.id.btn_mine2)
    Button mBtnMine2;
    @BindView(R.id.btn_query2)
    Button mBtnQuery2;
    @BindView(R.id.ll_real_time)
    LinearLayout mLlRealTime;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;


    /**
     * Order matters: getBundleData sets dataType, initView creates the lists before initAdapter
     * wraps them, and setListener needs all three adapters. The branch below then attaches one
     * adapter, sets contentType and shows the filters that type uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_person_history,"井下人员历史数据");

        getBundleData();
        initView();

        initAdapter();
        setListener();

        if(dataType == DATA_TYPE_REAL){
            contentType = R.id.real_data;
            setBaseTitle("井下人员实时监测");
            // initView has just set MyApplication.defaultMineId and defaultMineName to empty
            // strings, so the mine id and button text are empty here; setDefaultUIData reads both
            // fields again later.
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.GONE);
            mTextView30.setVisibility(View.GONE);
            mBtnStartDate.setVisibility(View.INVISIBLE);
            mBtnEndDate.setVisibility(View.GONE);
            mLlRealTime.setVisibility(View.VISIBLE);
            mLlHistory.setVisibility(View.INVISIBLE);
            mRvContent.setAdapter(mRealTimeAdapter);
            // Only the tree is requested here; the real-time query itself is started in
            // setDefaultUIData.
            mPresenter.queryTask(mPresenter.queryOrgTree());
        }
        else if(dataType == DATA_TYPE_REAL_STATICS){
            contentType = R.id.real_data;
            setBaseTitle("井下人员实时统计");
            mRvContent.setAdapter(mRealTimeAdapter);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.GONE);
            mTextView30.setVisibility(View.GONE);
            mBtnStartDate.setVisibility(View.INVISIBLE);
            mBtnEndDate.setVisibility(View.GONE);
        }
        else if (dataType == DATA_TYPE_LEADER){
            contentType = R.id.leader_real_data;
            setBaseTitle("矿领导实时数据");
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.GONE);
            mTextView30.setVisibility(View.GONE);
            mBtnStartDate.setVisibility(View.INVISIBLE);
            mBtnEndDate.setVisibility(View.GONE);
            mLlRealTime.setVisibility(View.VISIBLE);
            mLlHistory.setVisibility(View.INVISIBLE);
            mRvContent.setAdapter( mLeaderRealTimeAdapter);
            mPresenter.queryTask(mPresenter.queryOrgTree());
        }else {
            contentType = R.id.history_data;
            setBaseTitle("井下人员历史数据");
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.VISIBLE);
            mTextView30.setVisibility(View.VISIBLE);
            mBtnStartDate.setVisibility(View.VISIBLE);
            mBtnEndDate.setVisibility(View.VISIBLE);
            mLlRealTime.setVisibility(View.INVISIBLE);
            mLlHistory.setVisibility(View.VISIBLE);

            mBtnStartDate.setText(DateUtil.getCurrentSimpleDateStr());
            mBtnEndDate.setText(DateUtil.getCurrentSimpleDateStr());
            mRvContent.setAdapter(mHistoryAdapter);
            mPresenter.queryTask(mPresenter.queryOrgTree());
        }



    }

    @Override
    public void initInject() {
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication)getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * A missing intent or missing extras leave dataType at 0, which selects DATA_TYPE_REAL.
     */
    private void getBundleData(){
        Intent intent = getIntent();
        if(intent!= null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                dataType = bundle.getInt(DATA_TYPE);
            }
        }
    }



    /**
     * Blanks the default mine kept in MyApplication, so later reads in onCreate and
     * setDefaultUIData see only values set after this point.
     */
    void initView(){

        MyApplication.defaultMineId = "";
        MyApplication.defaultMineName = "";

        initList();

        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        mRvContent.setAdapter(mRealTimeAdapter);

        // The filter panel starts hidden; onOptionsItemSelected toggles it.
        mConstraintLayout4.setVisibility(View.GONE);


        arr_adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item);
        mSpDepartment.setAdapter(arr_adapter);
    }

    /**
     * Lists are created only when null, so the objects initAdapter hands to the adapters are the
     * same ones the view callbacks later clear and fill.
     */
    private void initList(){
        if(mPersonOnlines == null){
            mPersonOnlines =new ArrayList<>();
        }
        if(mLeaderRealTimes == null){
            mLeaderRealTimes = new ArrayList<>();
        }
        if(mPersonHistories == null){
            mPersonHistories = new ArrayList<>();
        }
    }


    private void initAdapter(){
        // One row per PersonOnline: time underground is formatted by DateUtil.timeParse and the
        // last snapshot time by DateUtil.convert2DateTime.
        mRealTimeAdapter = new BaseQuickAdapter<PersonOnline, BaseViewHolder>(R.layout.item_person_real_time,mPersonOnlines) {
            @Override
            protected void convert(BaseViewHolder helper, PersonOnline item) {
                //给每个控件赋值
                helper.setText(R.id.tv_mine_name,item.getMineName());
                helper.setText(R.id.tv_person_name,item.getPersonName());
                helper.setText(R.id.tv_department_value,item.getDepartment());
                helper.setText(R.id.tv_job_value,item.getDuty());
                helper.setText(R.id.tv_position_value,item.getStationName());
                helper.setText(R.id.tv_underground_times,DateUtil.timeParse(item.getTimeLong()));
                helper.setText(R.id.tv_newest_time, DateUtil.convert2DateTime(item.getSnapTime()));


            }
        };

        mLeaderRealTimeAdapter = new BaseQuickAdapter<LeaderRealTime, BaseViewHolder>(R.layout.item_person_leader_real_time,mLeaderRealTimes) {
            @Override
            protected void convert(BaseViewHolder helper, LeaderRealTime item) {
                //给每个控件赋值
                helper.setText(R.id.tv_mine_name,item.getMineName());
                helper.setText(R.id.tv_person_name,item.getPersonName());
                helper.setText(R.id.tv_department_value,item.getDepartment());
                helper.setText(R.id.tv_job_value,item.getDuty());
                helper.setText(R.id.tv_position_value,item.getStationName());
                // Time underground is derived as station time minus time in well: with stationTime
                // 5000 and timeInWell 2000, timeParse receives 3000. The last-seen time shown is
                // the station time itself.
                helper.setText(R.id.tv_underground_times, DateUtil.timeParse(item.getStationTime() - item.getTimeInWell()));
                helper.setText(R.id.tv_newest_time, DateUtil.convert2DateTime(item.getStationTime()));

            }
        };

        mHistoryAdapter = new BaseQuickAdapter<PersonHistory, BaseViewHolder>(R.layout.item_person_history_new,mPersonHistories) {
            @Override
            protected void convert(BaseViewHolder helper, PersonHistory item) {
                //给每个控件赋值
                helper.setText(R.id.tv_mine_name,item.getMineName());
                helper.setText(R.id.tv_person_name,item.getPersonName());
                helper.setText(R.id.tv_department_value,item.getDepartment());
                helper.setText(R.id.tv_job_value,item.getDuty());
                // Counts go through String.valueOf because BaseViewHolder also has a setText
                // overload that takes an int string resource id; passing a raw int would select
                // that overload.
                helper.setText(R.id.tv_count,String.valueOf(item.getCountInWell()));
                helper.setText(R.id.tv_lager_than_8h,String.valueOf(item.getThan8H()));
                helper.setText(R.id.tv_between_4h_and_8h,String.valueOf(item.getFrom4HTo8H()));
                helper.setText(R.id.tv_smaller_than_4h,String.valueOf(item.getLess4H()));
            }
        };
    }

    /**
     * Load-more is wired for each adapter against mRvContent, together with pull-to-refresh.
     * Load-more does not reset the page or clear the list, so rows from the next request are
     * appended to those already shown.
     */
    private void setListener(){
        mRealTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Strip then wrap: a stored 'A7' becomes A7 here, and the argument below sends
                // 'A7'; a stored A7 is also sent as 'A7'.
                if(currentMineId.contains("'")){
                    currentMineId = currentMineId.replace("'","");
                }

                // The real-time query receives the quoted mine id, the search text or an empty
                // string, and empty strings for its four remaining filters.
                mPresenter.queryTask(mPresenter.queryRealTimeData(
                        currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                        !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "",
                        "",
                        "",
                        "",
                        ""));
            }
        },mRvContent);

        // Refresh resets the page and turns load-more back on before clearing, so the reloaded
        // first page can trigger further pages again.
        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPresenter.resetCurrentPage();  // 重置请求页数

                resetLoadMoreEnable();

                // Only the list for the current content type is cleared and requested again.
                switch (contentType){
                    case R.id.real_data:
                        mPersonOnlines.clear();
                        mRealTimeAdapter.notifyDataSetChanged();

                        if(currentMineId.contains("'")){
                            currentMineId = currentMineId.replace("'","");
                        }

                        mPresenter.queryTask(mPresenter.queryRealTimeData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                                !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "",
                                "",
                                "",
                                "",
                                ""));
                        break;
                    // The history query takes mine id, start date, end date, search text and
                    // department in that order; blank buttons, empty search and no spinner
                    // selection all become empty strings.
                    case R.id.history_data:
                        mPersonHistories.clear();
                        mHistoryAdapter.notifyDataSetChanged();

                        if(currentMineId.contains("'")){
                            currentMineId = currentMineId.replace("'","");
                        }

                        mPresenter.queryTask(mPresenter.queryHistoryData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                                TextUtils.isEmpty(mBtnStartDate.getText()) ? "" : mBtnStartDate.getText().toString(),
                                TextUtils.isEmpty(mBtnEndDate.getText()) ? "" : mBtnEndDate.getText().toString(),
                                TextUtils.isEmpty(mEtSearch.getText())? "" : mEtSearch.getText().toString(),
                                mSpDepartment.getSelectedItem() != null ? mSpDepartment.getSelectedItem().toString() : ""
                        ));
                        break;
                    case R.id.leader_real_data:
                        mLeaderRealTimes.clear();
                        mLeaderRealTimeAdapter.notifyDataSetChanged();

                        if(currentMineId.contains("'")){
                            currentMineId = currentMineId.replace("'","");
                        }

                        // The leader query receives the mine id with quotes removed, plus the
                        // search text.
                        mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(
                                currentMineId,
                                !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : ""
                        ));
                        break;
                }

            }
        });

        mLeaderRealTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(currentMineId.contains("'")){
                    currentMineId = currentMineId.replace("'","");
                }
                mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(
                        currentMineId,
                        !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : ""
                ));
            }
        },mRvContent);

        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if(currentMineId.contains("'")){
                    currentMineId = currentMineId.replace("'","");
                }

                mPresenter.queryTask(mPresenter.queryHistoryData(
                        currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'" ,
                        TextUtils.isEmpty(mBtnStartDate.getText()) ? "" : mBtnStartDate.getText().toString(),
                        TextUtils.isEmpty(mBtnEndDate.getText()) ? "" : mBtnEndDate.getText().toString(),
                        TextUtils.isEmpty(mEtSearch.getText())? "" : mEtSearch.getText().toString(),
                        mSpDepartment.getSelectedItem() != null ? mSpDepartment.getSelectedItem().toString() : ""
                ));
            }
        },mRvContent);
    }



    /**
     * The WeakReference is created and read in one expression while this still refers to the
     * activity, so the result is this activity.
     */
    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    /**
     * Called after rows are added: it ends the load-more state and redraws only the adapter that
     * matches contentType.
     */
    @Override
    public void contentNotifyDataSetChanged() {
        switch (contentType){
            case R.id.real_data:
                mRealTimeAdapter.loadMoreComplete();
                mRealTimeAdapter.notifyDataSetChanged();
                break;
            case R.id.history_data:
                mHistoryAdapter.loadMoreComplete();
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.leader_real_data:
                mLeaderRealTimeAdapter.loadMoreComplete();
                mLeaderRealTimeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * For real-time and history, load-more is then switched off outright after the not-full-page
     * check. For leader data only the check runs, so load-more stays on when the page fills the
     * screen. The current adapter is refreshed either way.
     */
    @Override
    public void disableLoadMoreIfNotFullPage() {
        switch (contentType){
            case R.id.real_data:
                mRealTimeAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                mRealTimeAdapter.setEnableLoadMore(false);
                break;
            case R.id.history_data:
                mHistoryAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                mHistoryAdapter.setEnableLoadMore(false);
                break;
            case R.id.leader_real_data:
                mLeaderRealTimeAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                break;
        }

        contentNotifyDataSetChanged();
    }


    @Override
    public void showDialog() {

        if(mDialog != null){
            mDialog.show();
        }
    }

    /**
     * Also stops the refresh spinner and ends load-more, but that load-more call goes to the
     * real-time adapter whatever contentType is.
     */
    @Override
    public void dismissDialog() {

        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }

        if(mSrlContent != null && mSrlContent.isRefreshing())
            mSrlContent.setRefreshing(false);
        if(mRealTimeAdapter != null)
            mRealTimeAdapter.loadMoreComplete();
    }


    @Override
    public String getPromptText() {
        return null;
    }


    /**
     * Returns the same list the real-time adapter holds, so rows added to it appear after
     * contentNotifyDataSetChanged.
     */
    @Override
    public List<PersonOnline> getPersonOnlines() {
        return mPersonOnlines;
    }

    /**
     * Does nothing with the list it receives.
     */
    @Override
    public void setRealTimeStatisticsData(List<PersonRealTimeStatistics> statisticsList) {

    }

    /**
     * Always returns the real-time adapter, regardless of contentType.
     */
    @Override
    public BaseQuickAdapter<PersonOnline, BaseViewHolder> getAdapterContent() {
        return mRealTimeAdapter;
    }

    /**
     * A null list is ignored and nothing is redrawn. Otherwise rows are appended, so the callers
     * clear the list before requesting a fresh first page.
     */
    @Override
    public void setLeaderRealTimeData(List<LeaderRealTime> leaderRealTimes) {
        if(leaderRealTimes != null) {
            mLeaderRealTimes.addAll(leaderRealTimes);
            contentNotifyDataSetChanged();
        }
    }

    /**
     * Same append-only rule as setLeaderRealTimeData, applied to history rows.
     */
    @Override
    public void setHistoryData(List<PersonHistory> historyDatas) {
        if(historyDatas != null){
            mPersonHistories.addAll(historyDatas);
            contentNotifyDataSetChanged();
        }
    }

    /**
     * The result is handled only when data is non-null; resultCode is not checked. MINE_ID must
     * be present, because currentMineId is later used with contains().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results under any other request code are ignored.
        super.onActivityResult(requestCode,resultCode,data);

        if(data!=null){
            if(requestCode == REQUEST_CODE){
                String mineId = data.getStringExtra(OrganizationTreeActivity.MINE_ID);
                String mineName = data.getStringExtra(OrganizationTreeActivity.MINE_NAME);
                // The id is stored as returned, with or without quotes; each branch below quotes
                // or unquotes it when the call is built.
                currentMineId = mineId;
                mBtnMine2.setText(mineName);

                // Load-more is not re-enabled here, because the mine button already called
                // resetLoadMoreEnable before opening the tree screen.
                mPresenter.resetCurrentPage();  // 重置请求页数
                switch (contentType){
                    case R.id.real_data:
                        mPersonOnlines.clear();
                        mRealTimeAdapter.notifyDataSetChanged();

                        mPresenter.queryTask(mPresenter.queryRealTimeData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'",
                                !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "",
                                "",
                                "",
                                "",
                                ""));
                        break;
                    case R.id.history_data:
                        mPersonHistories.clear();
                        mHistoryAdapter.notifyDataSetChanged();
                        // Selecting item 0 first makes the history query use the first department
                        // of the spinner's current list, read while the arguments are built. The
                        // department list for the new mine goes in the same queryTask call, ahead
                        // of the history query.
                        mSpDepartment.setSelection(0);

                        mPresenter.queryTask(mPresenter.queryDepartmentData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'"
                        ), mPresenter.queryHistoryData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'",
                                TextUtils.isEmpty(mBtnStartDate.getText()) ? "" : mBtnStartDate.getText().toString(),
                                TextUtils.isEmpty(mBtnEndDate.getText()) ? "" : mBtnEndDate.getText().toString(),
                                TextUtils.isEmpty(mEtSearch.getText())? "" : mEtSearch.getText().toString(),
                                mSpDepartment.getSelectedItem() != null ? mSpDepartment.getSelectedItem().toString() : ""
                        ));
                        break;
                    case R.id.leader_real_data:
                        mLeaderRealTimes.clear();
                        mLeaderRealTimeAdapter.notifyDataSetChanged();

                        // Leader queries receive the id with quotes removed.
                        mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(
                                currentMineId.replace("'", ""),
                                !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : ""
                        ));
                        break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_condition,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any menu item toggles the filter panel and swaps its title between the search and back
     * strings.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(mConstraintLayout4.getVisibility() == View.VISIBLE){
            mConstraintLayout4.setVisibility(View.GONE);
            item.setTitle(R.string.app_menu_search);
        }else{
            mConstraintLayout4.setVisibility(View.VISIBLE);
            item.setTitle(R.string.app_menu_back);
        }
        return super.onOptionsItemSelected(item);
    }


    //这里设定click的点击事件
    @OnClick({R.id.tv_search, R.id.btn_query2, R.id.btn_mine2, R.id.btn_start_date, R.id.btn_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // History and leader data are searched by their own query, as the query button does.
            // Real-time data is queried here; it does not strip quotes or turn load-more back on.
            case R.id.tv_search:
                if (contentType != R.id.real_data) {
                    // Passing mBtnQuery2 routes into the btn_query2 case below, because the switch
                    // looks only at the view id.
                    onViewClicked(mBtnQuery2);
                    break;
                }

                mPresenter.resetCurrentPage();
                mPersonOnlines.clear();
                mRealTimeAdapter.notifyDataSetChanged();
                mPresenter.queryTask(mPresenter.queryRealTimeData(
                        currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                        !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "",
                        "",
                        "",
                        "",
                        ""));


                break;
            case R.id.btn_query2:
                //根据过滤条件查询结果

                mPresenter.resetCurrentPage();  // 重置请求页数

                // Turns load-more back on for whichever adapter is attached, since
                // disableLoadMoreIfNotFullPage may have switched it off after an earlier short
                // page.
                resetLoadMoreEnable();

                switch (contentType){
                    case R.id.real_data:
                        mPersonOnlines.clear();
                        mRealTimeAdapter.notifyDataSetChanged();

                        if(currentMineId.contains("'")){
                            currentMineId = currentMineId.replace("'","");
                        }

                        mPresenter.queryTask(mPresenter.queryRealTimeData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                                !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "",
                                "",
                                "",
                                "",
                                ""));
                        break;
                    case R.id.history_data:
                        mPersonHistories.clear();
                        mHistoryAdapter.notifyDataSetChanged();

                        // Unlike refresh, this path strips no quotes first: an id that already
                        // contains a quote is sent unchanged, and any other id is wrapped.
                        mPresenter.queryTask(mPresenter.queryHistoryData(
                                currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                                TextUtils.isEmpty(mBtnStartDate.getText()) ? "" : mBtnStartDate.getText().toString(),
                                TextUtils.isEmpty(mBtnEndDate.getText()) ? "" : mBtnEndDate.getText().toString(),
                                TextUtils.isEmpty(mEtSearch.getText())? "" : mEtSearch.getText().toString(),
                                mSpDepartment.getSelectedItem() != null ? mSpDepartment.getSelectedItem().toString() : ""
                        ));
                        break;
                    case R.id.leader_real_data:
                        mLeaderRealTimes.clear();
                        mLeaderRealTimeAdapter.notifyDataSetChanged();

                        mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(
                                currentMineId.replace("'", ""),
                                !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : ""
                        ));
                        break;
                }



                break;
            case R.id.btn_mine2:
                //进入组织结构树选择矿井
                resetLoadMoreEnable();
                // Opens the tree screen for a result under REQUEST_CODE and passes the stored
                // tree; the chosen mine comes back in onActivityResult.
                HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class,REQUEST_CODE,"tree", mTreeNode);

                break;
            case R.id.btn_start_date:
                //选择开始日期

                showDatePicker(getContext(),  new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,int dayOfMonth) {
                        // DatePicker months are zero-based, so month+1 is shown, and a month or
                        // day below 10 gets a leading zero: month 2 and day 5 give -03-05 after
                        // the year.
                        String dateResult = year + "-" + (month+1<10 ? ("0"+(month+1)):(month+1)) +"-" + (dayOfMonth<10 ? ("0"+dayOfMonth):dayOfMonth);
                        mBtnStartDate.setText(dateResult);

                    }
                },mBtnStartDate.getText().toString(),"");

                break;
            case R.id.btn_end_date:
                //选择结束日期

                showDatePicker(getContext(),  new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,int dayOfMonth) {
                        String dateResult = year + "-" + (month+1<10 ? ("0"+(month+1)):(month+1)) +"-" + (dayOfMonth<10 ? ("0"+dayOfMonth):dayOfMonth);
                        mBtnEndDate.setText(dateResult);

                    }
                },mBtnEndDate.getText().toString(),"");

                break;
            default:
                break;
        }
    }


    /**
     * Only stores the tree; it is used when the mine button opens the tree screen.
     */
    @Override
    public void setOrgTree(TreeNode treeNode) {
        mTreeNode = treeNode;
    }

    /**
     * Re-reads the default mine from MyApplication, which initView blanked, and starts the first
     * query for the data type. DATA_TYPE_REAL_STATICS and unknown types get no query here.
     */
    @Override
    public void setDefaultUIData() {
        if(dataType == DATA_TYPE_REAL){

            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mPresenter.queryTask(mPresenter.queryRealTimeData(
                    currentMineId.contains("'")? currentMineId:"'"+currentMineId+"'",
                    !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : "",
                    "",
                    "",
                    "",
                    ""));

        }
        else if (dataType == DATA_TYPE_LEADER){
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);
            mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(
                    currentMineId,
                    !TextUtils.isEmpty(mEtSearch.getText())? mEtSearch.getText().toString() : ""
            ));
        }else if(dataType == DATA_TYPE_HISTORY){
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);
            // For history, the department list and the first history page go in one queryTask
            // call; if the spinner has no items yet, the department filter is an empty string.
            mPresenter.queryTask(mPresenter.queryDepartmentData(currentMineId.contains("'")? currentMineId:"'"+currentMineId+"'"),
                    mPresenter.queryHistoryData(
                    currentMineId.contains("'") ? currentMineId:"'"+currentMineId+"'" ,
                    TextUtils.isEmpty(mBtnStartDate.getText()) ? "" : mBtnStartDate.getText().toString(),
                    TextUtils.isEmpty(mBtnEndDate.getText()) ? "" : mBtnEndDate.getText().toString(),
                    TextUtils.isEmpty(mEtSearch.getText())? "" : mEtSearch.getText().toString(),
                    mSpDepartment.getSelectedItem() != null ?mSpDepartment.getSelectedItem().toString() :""
            ));
        }

    }

    /**
     * Replaces the spinner items in place; the adapter object stays the one set on the spinner in
     * initView.
     */
    @Override
    public void setDepartmentDatas(List<String> departmentDatas) {

        arr_adapter.clear();

        arr_adapter.addAll(departmentDatas);

        arr_adapter.notifyDataSetChanged();

    }

    /**
     * Acts on the adapter currently attached to mRvContent, which onCreate chose by dataType; the
     * raw cast expects it to be a BaseQuickAdapter.
     */
    private  void resetLoadMoreEnable(){

        ((BaseQuickAdapter) mRvContent.getAdapter()).setEnableLoadMore(true);
    }

}
