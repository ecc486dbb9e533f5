/*
 * Lists hydrology readings for one mine in a pull-to-refresh list, either live values or history
 * between two dates, with the mode read once from the launch extras. Startup runs the
 * organisation-tree query, and setDefaultUIData then fills in the mine and runs the first query.
 * Later queries come from refresh, load-more, the query button or a mine picked in
 * OrganizationTreeActivity. A fresh query runs resetData and then queryData, while load-more calls
 * queryData alone so pages append. Rows arrive through setRealTimeData or setHistoryData and are
 * drawn in notifyDataSetChanged.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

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
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.telvotra.mobile.lrspms.model.bean.HydrologyHistory;
import com.telvotra.mobile.lrspms.model.bean.HydrologyRealTime;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurveActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import me.texy.treeview.TreeNode;

/**
 * 水文监测：一个矿井的实时数据，或起止日期之间的历史数据，由 DATA_TYPE 指定。实时数据点击一行查看实时曲线。
 */
public class HydrologyActivity extends BaseActivity implements HydrologyContract.View {

    /**
     * Extra key read with getInt in getBundleData; callers put DATA_TYPE_REAL or DATA_TYPE_HISTORY
     * under it.
     */
    public static String DATA_TYPE = "data_type";
    /**
     * Every branch tests only for DATA_TYPE_HISTORY, so any other int, say 5, runs the real-time
     * mode.
     */
    public static int DATA_TYPE_REAL = 0;
    public static int DATA_TYPE_HISTORY = 1;

    //跳转到组织结构树页面
    private static final int REQUEST_CODE = 1000;

    @Inject
    HydrologyPresenter mPresenter;
    /**
     * Used only through showDialog and dismissDialog, which both skip a null dialog.
     */
    @Inject
    Dialog mDialog;

    @BindView(R.id.btn_mine)
    Button mBtnMine;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.btn_start_time)
    Button mBtnStartTime;
    @BindView(R.id.btn_end_time)
    Button mBtnEndTime;
    /**
     * These two views are hidden with the date buttons in real-time mode.
     */
    @BindView(R.id.textView18)
    TextView mTextView18;
    @BindView(R.id.textView17)
    TextView mTextView17;
    @BindView(R.id.btn_query)
    Button mBtnQuery;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mSrlContent;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    private int dataType;  //枚举类型 ，指定显示哪一种类型的数据

    /**
     * These lists are the adapters' own data, so each clear or addAll here needs
     * notifyDataSetChanged before the list shows it.
     */
    private List<HydrologyRealTime> mRealTimes;
    private List<HydrologyHistory> mHistories;
    private BaseQuickAdapter<HydrologyRealTime, BaseViewHolder> mRealTimeAdapter;
    private BaseQuickAdapter<HydrologyHistory, BaseViewHolder> mHistoryAdapter;
    /**
     * The adapter of the current mode, the one set on mRvContent.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Kept from setOrgTree and handed unchanged to the tree picker.
     */
    private TreeNode mTreeNode;

    /**
     * One mine id without quotes, sent as mineId.
     */
    private String currentMineId = "";

    /**
     * Whether the last history request added rows. The presenter never stops load-more for the
     * history, so an empty page stops it here.
     */
    private boolean mHistoryPageAdded;

    /**
     * The order matters: the title and initView's choice of adapter both read dataType, so
     * getBundleData runs first, and setListener uses mAdapter and the adapters that initView
     * builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData();
        initToolbar(R.layout.activity_hydrology, getString(dataType == DATA_TYPE_HISTORY
                ? R.string.monitor_hydrology_history_title : R.string.monitor_hydrology_real_title));
        initView();
        setListener();
        // The tree sets the default mine; setDefaultUIData then runs the first query.
        mPresenter.queryOrgTree();
    }

    /**
     * With no Intent or no extras, dataType keeps its default of 0 (DATA_TYPE_REAL).
     */
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A bundle without this key also yields 0, the real-time mode.
                dataType = bundle.getInt(DATA_TYPE);
            }
        }
    }

    private void initView() {
        // Blanks the shared default mine, so a value left by another screen is not used.
        MyApplication.defaultMineId = "";
        MyApplication.defaultMineName = "";

        // The lists are created before the adapters, which keep these same list objects.
        mRealTimes = new ArrayList<>();
        mHistories = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);

        mRealTimeAdapter = new BaseQuickAdapter<HydrologyRealTime, BaseViewHolder>(R.layout.item_hydrology_real_time, mRealTimes) {
            @Override
            protected void convert(BaseViewHolder helper, HydrologyRealTime item) {
                helper.setText(R.id.tv_location, item.getLocation());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_sensor_type, item.getSensorTypeName());
                // Value and unit are joined with no space, so 12.5 and "m" give "12.5m"; a null
                // unit adds nothing.
                helper.setText(R.id.tv_value, item.getMonitorValue() + (item.getUnit() == null ? "" : item.getUnit()));
            }
        };
        // Same fields as the real-time row but a different item layout, and no click listener is
        // set on these rows.
        mHistoryAdapter = new BaseQuickAdapter<HydrologyHistory, BaseViewHolder>(R.layout.item_hydrology_history, mHistories) {
            @Override
            protected void convert(BaseViewHolder helper, HydrologyHistory item) {
                helper.setText(R.id.tv_location, item.getLocation());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_sensor_type, item.getSensorTypeName());
                helper.setText(R.id.tv_value, item.getMonitorValue() + (item.getUnit() == null ? "" : item.getUnit()));
            }
        };

        if (dataType == DATA_TYPE_HISTORY) {
            // Both dates start at today; their text is sent as sTime and eTime.
            mBtnStartTime.setText(DateUtil.getCurrentSimpleDateStr());
            mBtnEndTime.setText(DateUtil.getCurrentSimpleDateStr());
            mAdapter = mHistoryAdapter;
        } else {
            // Real-time mode hides the whole date range, labels included, and queryData then
            // ignores the dates.
            mTextView17.setVisibility(View.GONE);
            mTextView18.setVisibility(View.GONE);
            mBtnStartTime.setVisibility(View.GONE);
            mBtnEndTime.setVisibility(View.GONE);
            mAdapter = mRealTimeAdapter;
        }
        // Only this adapter is attached; the other one stays idle for the life of the screen.
        mRvContent.setAdapter(mAdapter);
    }

    private void setListener() {
        // A pull starts over from page 1 with an empty list.
        mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetData();
                queryData();
            }
        });
        // No reset here, so the next page is appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryData();
            }
        }, mRvContent);
        // Set whatever the mode, but it can only fire in real-time mode, because only then is this
        // adapter attached.
        mRealTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mRealTimes because that list is the adapter's data.
                HydrologyRealTime item = mRealTimes.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(HydrologyRealTimeCurveActivity.MINE_ID, item.getMineID());
                bundle.putString(HydrologyRealTimeCurveActivity.MINE_NAME, item.getMineName());
                bundle.putString(HydrologyRealTimeCurveActivity.SENSOR_ID, item.getSensorID());
                bundle.putString(HydrologyRealTimeCurveActivity.SENSOR_TYPE_NAME, item.getSensorTypeName());
                HrefUtil.getInstance().hrefActivity(HydrologyActivity.this, HydrologyRealTimeCurveActivity.class, bundle);
            }
        });
    }

    /**
     * Runs the current mode's query for the next page. The history goes out as (mineId, sTime,
     * eTime), the order the wire takes.
     */
    private void queryData() {
        if (dataType == DATA_TYPE_HISTORY) {
            // Cleared before each history request; setHistoryData sets it when rows come back, and
            // notifyDataSetChanged reads it afterwards.
            mHistoryPageAdded = false;
            // An empty date button sends an empty string for that bound.
            mPresenter.queryHistoryData(currentMineId,
                    TextUtils.isEmpty(mBtnStartTime.getText()) ? "" : mBtnStartTime.getText().toString(),
                    TextUtils.isEmpty(mBtnEndTime.getText()) ? "" : mBtnEndTime.getText().toString());
        } else {
            // Only the mine id is sent; the page number stays in the presenter, which resetData
            // rewinds.
            mPresenter.queryRealTimeData(currentMineId);
        }
    }

    /**
     * Starts a fresh query: page 1, empty list, load-more on again.
     */
    private void resetData() {
        mPresenter.resetPageNo();
        mRealTimes.clear();
        mHistories.clear();
        // Turned back on because disableLoadMoreIfNotFullPage switched it off after the last page
        // of an earlier query.
        mAdapter.setEnableLoadMore(true);
        // Redraws the emptied list at once, so old rows do not stay on screen while the new
        // request runs.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_mine, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mine:
                // The tree is null until setOrgTree has run; the picker then loads it itself.
                HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class, REQUEST_CODE, "tree", mTreeNode);
                break;
            case R.id.btn_start_time:
                // Picking a date only changes the button text; nothing is queried until btn_query
                // is pressed.
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        mBtnStartTime.setText(DateUtil.getDateStr(year, month, dayOfMonth));
                    }
                }, mBtnStartTime.getText().toString(), "");
                break;
            case R.id.btn_end_time:
                showDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        mBtnEndTime.setText(DateUtil.getDateStr(year, month, dayOfMonth));
                    }
                }, mBtnEndTime.getText().toString(), "");
                break;
            case R.id.btn_query:
                // Same reset-then-query as a pull to refresh.
                resetData();
                queryData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any reply that carries an Intent updates the mine, and one
        // without an Intent changes nothing.
        if (data != null && requestCode == REQUEST_CODE) {
            // The picker returns the id quoted ('id'); mineId takes it bare.
            String mineId = data.getStringExtra(OrganizationTreeActivity.MINE_ID);
            // For example "'M01'" becomes "M01", and a missing id becomes "".
            currentMineId = mineId == null ? "" : mineId.replace("'", "");
            mBtnMine.setText(data.getStringExtra(OrganizationTreeActivity.MINE_NAME));
            resetData();
            queryData();
        }
    }

    @Override
    public void initInject() {
        // Builds the activity component on top of the application component and fills the @Inject
        // fields mPresenter and mDialog.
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
    public Context getContext() {
        // get() on a WeakReference that was just created returns this activity.
        return new WeakReference<Context>(this).get();
    }

    /**
     * Called on a worker thread by the presenter: only keeps the tree.
     */
    @Override
    public void setOrgTree(TreeNode orgTree) {
        mTreeNode = orgTree;
    }

    /**
     * Takes the default mine the presenter has just set and runs the first query, which also
     * closes the dialog the tree query left open.
     */
    @Override
    public void setDefaultUIData() {
        // initView blanked these shared values, so if the presenter set no default, the mine id
        // sent is "".
        currentMineId = MyApplication.defaultMineId;
        mBtnMine.setText(MyApplication.defaultMineName);
        resetData();
        queryData();
    }

    /**
     * Appends one page; the presenter then calls notifyDataSetChanged.
     */
    @Override
    public void setRealTimeData(List<HydrologyRealTime> data) {
        // A null page adds nothing, and the list keeps its earlier rows.
        if (data != null) {
            mRealTimes.addAll(data);
        }
    }

    /**
     * Appends one page; a page shorter than 20 rows is the last one.
     */
    @Override
    public void setHistoryData(List<HydrologyHistory> data) {
        if (data != null) {
            mHistories.addAll(data);
            mHistoryPageAdded = true;
            // A page of 20 rows keeps load-more on, while 7 rows stops it; an empty non-null list
            // also stops it here, even though it sets the flag.
            if (data.size() < 20) {
                disableLoadMoreIfNotFullPage();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Hides the loading footer before the redraw.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
        // A history request that delivered no list leaves the flag false, so load-more stops here
        // instead of requesting pages forever.
        if (dataType == DATA_TYPE_HISTORY && !mHistoryPageAdded) {
            disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void disableLoadMoreIfNotFullPage() {
        // The library call alone acts only when the rows do not fill mRvContent; the next line
        // turns load-more off in every case, until resetData turns it back on.
        mAdapter.disableLoadMoreIfNotFullPage(mRvContent);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner and the load-more footer.
     */
    @Override
    public void dismissDialog() {
        // Each step checks its own state first, so this can be called when nothing is showing, for
        // example after a failed request.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mSrlContent != null && mSrlContent.isRefreshing()) {
            mSrlContent.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }
}
