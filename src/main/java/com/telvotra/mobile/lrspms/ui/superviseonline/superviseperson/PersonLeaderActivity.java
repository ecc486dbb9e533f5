/*
 * Shows underground personnel supervision data for one mine in a single list screen, in one of
 * four modes picked by the "data_type" intent extra: real-time people, real-time statistics, mine
 * leaders in real time, or per-person history counts over a date range. Each mode binds one of
 * three BaseQuickAdapter instances to the same RecyclerView and records the choice in contentType.
 * Every refresh, load-more, query button and presenter callback switches on contentType. Queries
 * go through the injected PersonPresenter's queryTask, and results come back through the
 * PersonContract.View methods, which append to the lists the adapters wrap and then notify them.
 * The mine filter lives in currentMineId, filled from the shared MyApplication defaults or from
 * OrganizationTreeActivity's result; the organization tree node cached by setOrgTree is handed to
 * that picker.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * Acts as the PersonContract.View for PersonPresenter: the activity owns the lists, adapters and
 * filter inputs, while the presenter keeps the current page, which this class resets with
 * resetCurrentPage before every fresh query.
 */
public class PersonLeaderActivity extends BaseActivity implements PersonContract.View {

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Shows the chosen mine's name and, when tapped, opens the organization tree picker.
     */
    @BindView(R.id.btn_mine2)
    Button mBtnMine2;
    @BindView(R.id.btn_query2)
    Button mBtnQuery2;
    /**
     * Search panel holding the filter inputs; the options menu item shows and hides it.
     */
    @BindView(R.id.constraintLayout4)
    ConstraintLayout mConstraintLayout4;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mSrlContent;
    /**
     * Column header rows: the real-time header is shown for the real-time and leader modes, the
     * history header for history mode.
     */
    @BindView(R.id.ll_real_time)
    LinearLayout mLlRealTime;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.textView27)
    TextView mTextView27;
    /**
     * Start and end dates are kept as button text and read back from that text when a history
     * query is built.
     */
    @BindView(R.id.btn_start_date)
    Button mBtnStartDate;
    @BindView(R.id.btn_end_date)
    Button mBtnEndDate;
    @BindView(R.id.textView30)
    TextView mTextView30;

    private BaseQuickAdapter<PersonOnline, BaseViewHolder> mRealTimeAdapter;//实时数据
    private BaseQuickAdapter<LeaderRealTime, BaseViewHolder> mLeaderRealTimeAdapter;//矿领导实时数据
    private BaseQuickAdapter<PersonHistory, BaseViewHolder> mHistoryAdapter;//历史数据
    /**
     * The adapters wrap these exact list objects, so the lists must exist before initAdapter runs
     * and are later cleared or appended to, never replaced.
     */
    private List<PersonOnline> mPersonOnlines;//实时数据
    private List<LeaderRealTime> mLeaderRealTimes;
    private List<PersonHistory> mPersonHistories;
    /**
     * Holds one of R.id.real_data, R.id.leader_real_data or R.id.history_data and is used only as
     * a switch key; statistics mode also stores R.id.real_data.
     */
    private int contentType;
    /**
     * Usually held without quotes: real-time and history queries wrap it in single quotes, while
     * leader queries pass it bare.
     */
    private String currentMineId = "";//当前查询矿

    /**
     * Mode values read from the intent under DATA_TYPE; a missing extra reads as 0, which is
     * real-time.
     */
    public static int DATA_TYPE_REAL = 0;//实时
    public static int DATA_TYPE_HISTORY = 1;//历史
    public static int DATA_TYPE_LEADER = 2;//矿领导实时
    public static int DATA_TYPE_REAL_STATICS = 3;//实时统计
    /**
     * Request code for the tree picker, matched again in onActivityResult.
     */
    public static int REQUEST_CODE = 1000;//树选择
    public static String DATA_TYPE = "data_type";//传参key
    private int dataType;//数据类型

    @Inject
    PersonPresenter mPresenter;
    @Inject
    Dialog mDialog;
    @Inject
    ApiService mApiService;

    /**
     * Tree cached by setOrgTree and passed to the picker; it is null until that callback has run.
     */
    private TreeNode mTreeNode;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_condition, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toggles the search panel and relabels the item with the action the next tap will perform:
     * search while the panel is hidden, back while it is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mConstraintLayout4.getVisibility() == View.VISIBLE) {
            mConstraintLayout4.setVisibility(View.GONE);
            item.setTitle(R.string.app_menu_search);
        } else {
            mConstraintLayout4.setVisibility(View.VISIBLE);
            item.setTitle(R.string.app_menu_back);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters: getBundleData sets dataType before the branches read it, initView creates the
     * lists that initAdapter wraps, and setListener needs the adapters to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_person_leader, getString(R.string.supervise_person_title));

        getBundleData();

        initView();
        initAdapter();
        setListener();

        // The real-time, leader and history branches only request the organization tree here;
        // their first data query is issued by setDefaultUIData or by a user action.
        if (dataType == DATA_TYPE_REAL) {
            contentType = R.id.real_data;
            setBaseTitle("井下人员实时监测");
            // initView has just emptied MyApplication.defaultMineId and defaultMineName, so at
            // this point the filter and the button text start empty.
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.GONE);
            mTextView30.setVisibility(View.GONE);
            // The start date stays INVISIBLE so it keeps its layout space, while the end date is
            // GONE.
            mBtnStartDate.setVisibility(View.INVISIBLE);
            mBtnEndDate.setVisibility(View.GONE);
            mLlRealTime.setVisibility(View.VISIBLE);
            mLlHistory.setVisibility(View.INVISIBLE);
            mRvContent.setAdapter(mRealTimeAdapter);

            mPresenter.queryTask(mPresenter.queryOrgTree());
        } else if (dataType == DATA_TYPE_REAL_STATICS) {
            contentType = R.id.real_data;
            setBaseTitle("井下人员实时统计");
            mRvContent.setAdapter(mRealTimeAdapter);

            mEtSearch.setVisibility(View.VISIBLE);
            mTextView27.setVisibility(View.GONE);
            mTextView30.setVisibility(View.GONE);
            mBtnStartDate.setVisibility(View.INVISIBLE);
            mBtnEndDate.setVisibility(View.GONE);
        } else if (dataType == DATA_TYPE_LEADER) {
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
            mRvContent.setAdapter(mLeaderRealTimeAdapter);

            mPresenter.queryTask(mPresenter.queryOrgTree());
        } else {
            contentType = R.id.history_data;
            setBaseTitle("井下人员历史数据");
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);

            mEtSearch.setVisibility(View.GONE);
            mTextView27.setVisibility(View.VISIBLE);
            mTextView30.setVisibility(View.VISIBLE);
            mBtnStartDate.setVisibility(View.VISIBLE);
            mBtnEndDate.setVisibility(View.VISIBLE);
            mLlRealTime.setVisibility(View.INVISIBLE);
            mLlHistory.setVisibility(View.VISIBLE);

            // Both dates start as today's date string from DateUtil; because queries read the
            // button text back, this text format is also the query format.
            mBtnStartDate.setText(DateUtil.getCurrentSimpleDateStr());
            mBtnEndDate.setText(DateUtil.getCurrentSimpleDateStr());
            mRvContent.setAdapter(mHistoryAdapter);

            mPresenter.queryTask(mPresenter.queryOrgTree());
        }
    }

    @Override
    public void initInject() {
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

    /**
     * A missing intent or missing extras leave dataType at 0, the real-time mode, and so does a
     * missing key, since Bundle.getInt defaults to 0.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        dataType = bundle.getInt(DATA_TYPE);
    }

    /**
     * Clears the shared default mine so that values left by an earlier screen are not reused by
     * onCreate or setDefaultUIData.
     */
    void initView() {
        //设置默认值为空
        MyApplication.defaultMineId = "";
        MyApplication.defaultMineName = "";
        initList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        //设置默认实时数据控件
        mRvContent.setAdapter(mRealTimeAdapter);

        // The search panel starts hidden, so the first menu tap shows it.
        mConstraintLayout4.setVisibility(View.GONE);
    }

    /**
     * Lists are created only when null, so repeated calls keep the same instances that the
     * adapters wrap.
     */
    private void initList() {
        if (mPersonOnlines == null) {
            mPersonOnlines = new ArrayList<>();
        }
        if (mLeaderRealTimes == null) {
            mLeaderRealTimes = new ArrayList<>();
        }
        if (mPersonHistories == null) {
            mPersonHistories = new ArrayList<>();
        }
    }

    /**
     * Builds one adapter per mode, each bound to its own row layout and backing list; convert
     * fills one row from one bean.
     */
    private void initAdapter() {
        //实时数据
        mRealTimeAdapter = new BaseQuickAdapter<PersonOnline, BaseViewHolder>(R.layout.item_person_real_time, mPersonOnlines) {
            @Override
            protected void convert(BaseViewHolder helper, PersonOnline item) {
                helper.setText(R.id.tv_mine_name, item.getMineName());//煤矿
                helper.setText(R.id.tv_person_name, item.getPersonName());//姓名
                helper.setText(R.id.tv_department_value, item.getDepartment());//部门
                helper.setText(R.id.tv_job_value, item.getDuty());//职务
                helper.setText(R.id.tv_position_value, item.getStationName());//分站
                // Time in the well is formatted from a ready duration, and the latest time from
                // the snapshot timestamp.
                helper.setText(R.id.tv_underground_times, DateUtil.timeParse(item.getTimeLong()));//在井时间
                helper.setText(R.id.tv_newest_time, DateUtil.convert2DateTime(item.getSnapTime()));//实时时间
            }
        };
        //矿领导实时数据
        mLeaderRealTimeAdapter = new BaseQuickAdapter<LeaderRealTime, BaseViewHolder>(R.layout.item_person_leader_real_time, mLeaderRealTimes) {
            @Override
            protected void convert(BaseViewHolder helper, LeaderRealTime item) {
                helper.setText(R.id.tv_mine_name, item.getMineName());//煤矿
                helper.setText(R.id.tv_person_name, item.getPersonName());//姓名
                helper.setText(R.id.tv_department_value, item.getDepartment());//部门
                helper.setText(R.id.tv_job_value, item.getDuty());//职务
                helper.setText(R.id.tv_position_value, item.getStationName());//地点
                // Leader rows carry no ready duration, so one is derived as station time minus
                // time in well; for example, 5000 − 2000 passes 3000 to timeParse.
                helper.setText(R.id.tv_underground_times, DateUtil.timeParse(item.getStationTime() - item.getTimeInWell()));//在井时间
                helper.setText(R.id.tv_newest_time, DateUtil.convert2DateTime(item.getStationTime()));//实时时间
            }
        };
        //历史数据
        mHistoryAdapter = new BaseQuickAdapter<PersonHistory, BaseViewHolder>(R.layout.item_person_history_new, mPersonHistories) {
            @Override
            protected void convert(BaseViewHolder helper, PersonHistory item) {
                helper.setText(R.id.tv_mine_name, item.getMineName());//煤矿
                helper.setText(R.id.tv_person_name, item.getPersonName());//姓名
                helper.setText(R.id.tv_department_value, item.getDepartment());//部门
                helper.setText(R.id.tv_job_value, item.getDuty());//职务
                // The counts go through String.valueOf because BaseViewHolder.setText with an int
                // argument treats it as a string resource id.
                helper.setText(R.id.tv_count, String.valueOf(item.getCountInWell()));//总次数
                helper.setText(R.id.tv_lager_than_8h, String.valueOf(item.getThan8H()));//大于8小时
                helper.setText(R.id.tv_between_4h_and_8h, String.valueOf(item.getFrom4HTo8H()));//4到8小时
                helper.setText(R.id.tv_smaller_than_4h, String.valueOf(item.getLess4H()));//小于4小时
            }
        };
    }

    /**
     * Each adapter gets its own load-more listener bound to mRvContent, so only the adapter
     * currently attached fires; the single refresh listener picks its query by contentType.
     */
    private void setListener() {
        mRealTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Every single quote is stripped first, so the following contains check is false
                // and the id is always wrapped: "'A1'" becomes "A1" and then "'A1'", and an empty
                // id becomes "''".
                if (currentMineId.contains("'")) {
                    currentMineId = currentMineId.replace("'", "");
                }
                // Load-more neither resets the page nor clears the list, so the next page's rows
                // are appended.
                mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                        , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
            }
        }, mRvContent);
        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page and re-enables load-more before clearing, so a list that
                // earlier reached its end can page again.
                mPresenter.resetCurrentPage();
                resetLoadMoreEnable();
                switch (contentType) {
                    case R.id.real_data:
                        mPersonOnlines.clear();
                        mRealTimeAdapter.notifyDataSetChanged();
                        if (currentMineId.contains("'")) {
                            currentMineId = currentMineId.replace("'", "");
                        }
                        mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                                , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
                        break;
                    case R.id.leader_real_data:
                        mLeaderRealTimes.clear();
                        mLeaderRealTimeAdapter.notifyDataSetChanged();
                        if (currentMineId.contains("'")) {
                            currentMineId = currentMineId.replace("'", "");
                        }
                        // The leader query takes the bare, unquoted id.
                        mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(currentMineId, !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : ""));
                        break;
                    case R.id.history_data:
                        mPersonHistories.clear();
                        mHistoryAdapter.notifyDataSetChanged();
                        if (currentMineId.contains("'")) {
                            currentMineId = currentMineId.replace("'", "");
                        }
                        mPresenter.queryTask(mPresenter.queryHistoryData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'",
                                mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                                !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", ""));
                        break;
                }
            }
        });
        mLeaderRealTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currentMineId.contains("'")) {
                    currentMineId = currentMineId.replace("'", "");
                }
                mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(currentMineId, !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : ""));
            }
        }, mRvContent);
        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currentMineId.contains("'")) {
                    currentMineId = currentMineId.replace("'", "");
                }
                mPresenter.queryTask(mPresenter.queryHistoryData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'",
                        mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                        !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", ""));
            }
        }, mRvContent);
    }

    /**
     * The weak reference is created and read at once, so this returns the activity itself.
     */
    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    /**
     * Ends the load-more state of the adapter matching contentType and redraws it.
     */
    @Override
    public void contentNotifyDataSetChanged() {
        switch (contentType) {
            case R.id.real_data:
                mRealTimeAdapter.loadMoreComplete();
                mRealTimeAdapter.notifyDataSetChanged();
                break;
            case R.id.leader_real_data:
                mLeaderRealTimeAdapter.loadMoreComplete();
                mLeaderRealTimeAdapter.notifyDataSetChanged();
                break;
            case R.id.history_data:
                mHistoryAdapter.loadMoreComplete();
                mHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * For real-time and history, load-more is then switched off entirely, ending paging until
     * resetLoadMoreEnable runs. For leader data only the not-full-page check applies, so load-more
     * stays on after a full page.
     */
    @Override
    public void disableLoadMoreIfNotFullPage() {
        switch (contentType) {
            case R.id.real_data:
                mRealTimeAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                mRealTimeAdapter.setEnableLoadMore(false);
                break;
            case R.id.leader_real_data:
                mLeaderRealTimeAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                break;
            case R.id.history_data:
                mHistoryAdapter.disableLoadMoreIfNotFullPage(mRvContent);
                mHistoryAdapter.setEnableLoadMore(false);
                break;
        }
        contentNotifyDataSetChanged();
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Clears every busy indicator: the progress dialog, the swipe spinner and, for the real-time
     * adapter only, the load-more footer.
     */
    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        if (mSrlContent != null) {
            if (mSrlContent.isRefreshing()) {
                mSrlContent.setRefreshing(false);
            }
        }
        if (mRealTimeAdapter != null) {
            mRealTimeAdapter.loadMoreComplete();
        }
    }

    /**
     * Returns the field itself, so rows a caller adds appear once the adapter is notified.
     */
    @Override
    public List<PersonOnline> getPersonOnlines() {
        return mPersonOnlines;
    }

    /**
     * Always returns the real-time adapter, whatever the current mode.
     */
    @Override
    public BaseQuickAdapter<PersonOnline, BaseViewHolder> getAdapterContent() {
        return mRealTimeAdapter;
    }

    @Override
    public String getPromptText() {
        return null;
    }

    /**
     * Appends rows, which is how paging grows the list; refresh and the query paths clear it
     * first. A null list leaves the list and view unchanged.
     */
    @Override
    public void setLeaderRealTimeData(List<LeaderRealTime> leaderRealTimes) {
        if (leaderRealTimes != null) {
            mLeaderRealTimes.addAll(leaderRealTimes);
            contentNotifyDataSetChanged();
        }
    }

    @Override
    public void setHistoryData(List<PersonHistory> personHistories) {
        if (personHistories != null) {
            mPersonHistories.addAll(personHistories);
            contentNotifyDataSetChanged();
        }
    }

    /**
     * Department names and real-time statistics are not displayed on this screen, so these
     * callbacks leave the view unchanged.
     */
    @Override
    public void setDepartmentDatas(List<String> names) {

    }

    @Override
    public void setRealTimeStatisticsData(List<PersonRealTimeStatistics> personRealTimeStatistics) {

    }

    /**
     * Any returned intent under REQUEST_CODE replaces the mine filter and reloads the current mode
     * from its first page; a null intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) return;
        if (requestCode == REQUEST_CODE) {
            String mineId = intent.getStringExtra(OrganizationTreeActivity.MINE_ID);
            String mineName = intent.getStringExtra(OrganizationTreeActivity.MINE_NAME);
            currentMineId = mineId;
            mBtnMine2.setText(mineName);
            // Load-more is not re-enabled here; the btn_mine2 handler already did that before
            // opening the picker.
            mPresenter.resetCurrentPage();
            switch (contentType) {
                case R.id.real_data:
                    mPersonOnlines.clear();
                    mRealTimeAdapter.notifyDataSetChanged();
                    // The returned id is not stripped here, so an id that already contains a quote
                    // is passed as is, while a bare id gets wrapped.
                    mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                            , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
                    break;
                case R.id.leader_real_data:
                    mLeaderRealTimes.clear();
                    mLeaderRealTimeAdapter.notifyDataSetChanged();
                    // Quotes are removed only from the argument; currentMineId keeps whatever form
                    // the picker returned.
                    mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(currentMineId.replace("'", ""), !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : ""));
                    break;
                case R.id.history_data:
                    mPersonHistories.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                    mPresenter.queryTask(mPresenter.queryHistoryData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'",
                            mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                            !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", ""));
                    break;
            }
        }
    }

    @OnClick({R.id.tv_search, R.id.btn_mine2, R.id.btn_query2, R.id.btn_start_date, R.id.btn_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leader and history data are searched by their own query, as the query button does.
            // Real-time data is queried here into mPersonOnlines. Unlike the other paths it does
            // not strip quotes first, so an id that already contains a quote is passed unchanged.
            case R.id.tv_search:
                if (contentType != R.id.real_data) {
                    onViewClicked(mBtnQuery2);
                    break;
                }
                mPresenter.resetCurrentPage();
                mPersonOnlines.clear();
                mRealTimeAdapter.notifyDataSetChanged();
                mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                        , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
                break;
            // Re-enables load-more before leaving the screen and passes the cached tree under the
            // key "tree"; that value is null if setOrgTree has not run yet.
            case R.id.btn_mine2:
                resetLoadMoreEnable();
                HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class, REQUEST_CODE, "tree", mTreeNode);
                break;
            case R.id.btn_query2:
                // The query button resets the page, re-enables load-more, clears the current
                // mode's list and queries again with the current search text.
                mPresenter.resetCurrentPage();
                resetLoadMoreEnable();
                switch (contentType) {
                    case R.id.real_data:
                        mPersonOnlines.clear();
                        mRealTimeAdapter.notifyDataSetChanged();
                        if (currentMineId.contains("'")) {
                            currentMineId = currentMineId.replace("'", "");
                        }
                        mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                                , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
                        break;
                    case R.id.leader_real_data:
                        mLeaderRealTimes.clear();
                        mLeaderRealTimeAdapter.notifyDataSetChanged();
                        // As in onActivityResult, quotes are removed only from the argument passed
                        // to the leader query.
                        mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(currentMineId.replace("'", ""), !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : ""));
                        break;
                    case R.id.history_data:
                        mPersonHistories.clear();
                        mHistoryAdapter.notifyDataSetChanged();
                        mPresenter.queryTask(mPresenter.queryHistoryData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'",
                                mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                                !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", ""));
                        break;
                }
                break;
            case R.id.btn_start_date:
                // The picker is seeded from the button's current text. The chosen date is only
                // written back to the button and takes effect on the next query.
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1, and month and day are
                        // padded to two digits: month index 2 and day 5 give "-03-05".
                        String dateDesc = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        mBtnStartDate.setText(dateDesc);
                    }
                }, mBtnStartDate.getText().toString(), "");
                break;
            case R.id.btn_end_date:
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dateDesc = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        mBtnEndDate.setText(dateDesc);
                    }
                }, mBtnEndDate.getText().toString(), "");
                break;
        }
    }

    /**
     * Only caches the tree; it is read when the mine button opens the picker.
     */
    @Override
    public void setOrgTree(TreeNode treeNode) {
        mTreeNode = treeNode;
    }

    /**
     * This copies the shared default mine into the current query. Real-time, leader and history
     * types then load their first page.
     */
    @Override
    public void setDefaultUIData() {
        // Nothing is cleared and the page is not reset here, so results append to whatever the
        // lists already hold.
        if (dataType == DATA_TYPE_REAL) {
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);
            mPresenter.queryTask(mPresenter.queryRealTimeData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'"
                    , !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", "", "", "", ""));
        } else if (dataType == DATA_TYPE_LEADER) {
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);
            mPresenter.queryTask(mPresenter.queryLeaderRealTimeData(currentMineId, !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : ""));
        } else if (dataType == DATA_TYPE_HISTORY) {
            currentMineId = MyApplication.defaultMineId;
            mBtnMine2.setText(MyApplication.defaultMineName);
            mPresenter.queryTask(mPresenter.queryHistoryData(currentMineId.contains("'") ? currentMineId : "'" + currentMineId + "'",
                    mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                    !TextUtils.isEmpty(mEtSearch.getText()) ? mEtSearch.getText().toString() : "", ""));
        }
    }

    /**
     * 重置加载更多监听
     */
    private void resetLoadMoreEnable() {
        ((BaseQuickAdapter) mRvContent.getAdapter()).setEnableLoadMore(true);
    }
}
