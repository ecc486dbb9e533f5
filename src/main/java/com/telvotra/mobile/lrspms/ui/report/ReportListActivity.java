/*
 * Shows a two-level list of report menus and opens the chosen report in a web screen. onCreate
 * sets up the list and listeners, then asks ReportListPresenter for the top-level menu and the
 * id-to-report-name map, which come back through updateView and setUrlMap. Tapping an entry whose
 * attributes have no URL loads that entry's children and records its id in currentPid. Tapping an
 * entry with a URL builds the full address from Constants.BASE_URL_REPORT, the report path, the
 * mapped name and extra parameters, and starts one of several web activities chosen from
 * currentPid and the entry id. currentMenuLevel and the cached list in scheduleReportsSecondLevel
 * let back and refresh return to the top level.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.ScheduleReport;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.util.Constants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReportListActivity extends BaseActivity implements ReportListContract.View {

    @BindView(R.id.refresh_report) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_report) RecyclerView rvReport;
    @Inject ReportListPresenter mPresenter;
    @Inject Dialog mLoadingDialog;
    @Inject SharedPreferences mSharedPreferences;

    private BaseQuickAdapter<ScheduleReport, BaseViewHolder> mAdapter;

    /**
     * Report server path ending in the query key; the value placed after "reportlet=" comes from
     * mUrlMap.
     */
    private static final String BASE_URL = "hnnyReport/ReportServer?reportlet=";

    /**
     * Full prefix set in initView; every report address except the BigData ones starts with it.
     */
    String url;
    /**
     * Maps an entry id to the text placed after "reportlet="; it is set only through setUrlMap,
     * called by the presenter.
     */
    private Map<String, String> mUrlMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_report_list, getString(R.string.grid_item_home_name_report));
        initView();
        setListener();
        // Zeroed before the query so that the list arriving in updateView is cached as the one
        // that back returns to.
        currentMenuLevel = 0;
        mPresenter.querySysMenu();
        mPresenter.initUrlMap();
    }

    /*
     * 第二层菜单的值会记录在这个集合里面，以便back返回时不需要再访问服务器
     * */
    private List<ScheduleReport> scheduleReportsSecondLevel;

    private void initView(){
        url = Constants.BASE_URL_REPORT + BASE_URL;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReport.setLayoutManager(manager);
        rvReport.setHasFixedSize(true);
        // Each row shows only the entry's text; clicks are handled in setListener through the
        // adapter's data.
        mAdapter = new BaseQuickAdapter<ScheduleReport, BaseViewHolder>(R.layout.item_report) {
            @Override
            protected void convert(BaseViewHolder helper, ScheduleReport item) {
                helper.setText(R.id.tv_title, item.getText());
            }
        };
        rvReport.setAdapter(mAdapter);
    }

    /**
     * Id of the last top-level entry opened. It chooses the URL rule for child entries and stays
     * null until a top-level entry is tapped.
     */
    private String currentPid;

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter's current data, so position refers to
                // whichever level is on screen.
                ScheduleReport scheduleReport = (ScheduleReport)adapter.getData().get(position);

                if (TextUtils.isEmpty(scheduleReport.getAttributes().getUrl())) {//一级菜单
                    currentPid = scheduleReport.getId();
                    // The presenter's temporary list is cleared before the children found under
                    // currentPid are passed to querySysMenu.
                    mPresenter.getReports_temp().clear();
                    mPresenter.querySysMenu(mPresenter.getScheduleReports(currentPid));
                    // From here, back shows the cached top-level list instead of leaving the
                    // screen.
                    currentMenuLevel = 1;

                } else {//二级菜单

                    String menuId = scheduleReport.getId();
                    // These four ids skip the map and module rules: the entry's own URL is
                    // appended to Constants.BASE_URL and opened in BigDataWebActivity with the
                    // argument 2.
                    if (TextUtils.equals(menuId, "30150207") ||
                            TextUtils.equals(menuId, "30150903") ||
                            TextUtils.equals(menuId, "30150906") ||
                            TextUtils.equals(menuId, "30150907")) {
                        BigDataWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                Constants.BASE_URL + scheduleReport.getAttributes().getUrl(), 2);
                        return;
                    }

                    /*
                     * 说明:获取的数据只需要完善url即可打开h5页面,
                     * 这个url根据module来区分日、周、月、年
                     * 然后判断是否存在某些特殊菜单，特殊菜单需要另写Url(url+param)
                     * 根据二级菜单的父ID再去定位url的生成规则。
                     *
                     * mUrlMap 收集所有二级菜单的对应的url值。
                     * 分成四类url吧,
                     *                           日       周       月          年
                     * url: BASE_URL + reportName(day)  week    month      year
                     *  */
                    String valueUrl = mUrlMap.get(menuId);
                    // For a mapped value "abc", completeUrl is Constants.BASE_URL_REPORT +
                    // "hnnyReport/ReportServer?reportlet=abc"; it is built before the currentPid
                    // check below.
                    String completeUrl = url + valueUrl;

                    // A URL entry can be routed only after a top-level entry has set currentPid;
                    // otherwise a toast is shown and nothing opens.
                    if (TextUtils.isEmpty(currentPid)) {
                        Toast.makeText(ReportListActivity.this, "不能操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // module stays -1 for a parent id not listed below; the second switch then has
                    // no matching case, so the tap does nothing.
                    int module = -1;
                    switch (currentPid) {
                        case "30052006"://周
                            module = 1;
                            break;
                        case "30052008"://周（逐周）
                            module = 2;
                            break;
                        case "30052018"://日
                            module = 0;
                            break;
                        case "30052019"://月(每月)
                            module = 3;
                            break;
                        case "30052400"://日
                            module = 4;
                            break;
                        case "30052401"://周（逐周）
                            module = 5;
                            break;
                        case "30052402"://月（逐月）
                            module = 6;
                            break;
                        case "30052403"://年（全年）
                            module = 7;
                            break;
                    }
                    // Each module adds its own query parameters. For example, module 6 with
                    // MyApplication.deptId "D1" opens MonthlyWebActivity with completeUrl +
                    // "fdeptId=D1&month=", and that screen appends the selected month's date
                    // string; an empty deptId gives "fdeptId=&month=".
                    switch (module) {
                        case 0://日
                            // Under module 0, five ids open MonthlyWebActivity with the bare
                            // address, one id adds the department and an empty fillinDate key, and
                            // the rest open DailyWebActivity unchanged; the trailing 1 is passed
                            // through to DailyWebActivity.
                            if (TextUtils.equals(menuId, "3005201811") ||
                            TextUtils.equals(menuId, "3005201812") ||
                            TextUtils.equals(menuId, "3005201813") ||
                            TextUtils.equals(menuId, "3005201814") ||
                            TextUtils.equals(menuId, "3005201815")) {
                                MonthlyWebActivity.startBrowse(getContext(), scheduleReport.getText(), completeUrl);
                            } else 
                            if (TextUtils.equals(menuId, "3005201810")) {
                                DailyWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                        completeUrl + "fdeptId=" + (TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId)
                                                + "&fillinDate=", 1);//当前日期设置为空
                            } else {
                                DailyWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                        completeUrl, 1); //当前日期设置为空
                            }
                            break;
                        case 1://周
                            // Only this id uses Weekly1WebActivity; other ids under this parent
                            // use WeeklyWebActivity, and both get the bare address.
                            if (TextUtils.equals(menuId, "3005200608")) {
                                Weekly1WebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                        completeUrl);
                            } else {
                                WeeklyWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                        completeUrl);
                            }
                            break;
                        case 2://周（逐周）
                            // Module 2 opens MonthlyWebActivity without any date key, so the date
                            // string that screen appends follows the mapped name directly.
                            MonthlyWebActivity.startBrowse(getContext(), scheduleReport.getText(), completeUrl);
                            break;
                        case 3://月(每月)
                            // Modules 3 and 5 end the address with "fdeptId=<dept>&", while
                            // modules 4, 6 and 7 end it with an empty fillinDate, month or year
                            // key respectively.
                            Monthly1WebActivity.startBrowse(getContext(), scheduleReport.getText(), completeUrl +
                                    "fdeptId=" + (TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId) + "&");
                            break;
                        case 4://日
                            DailyWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                    completeUrl + "fdeptId=" + (TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId)
                                            + "&fillinDate=", 1);
                            break;
                        case 5://周（逐周）
                            WeeklyWebActivity.startBrowse(getContext(), scheduleReport.getText(),
                                    completeUrl + "fdeptId=" + (TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId) + "&");
                            break;
                        case 6://月（逐月）
                            MonthlyWebActivity.startBrowse(getContext(), scheduleReport.getText(), completeUrl +
                                    "fdeptId=" +(TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId)
                                    + "&month=");
                            break;
                        case 7://年（全年）
                            YearWebActivity.startBrowse(getContext(), scheduleReport.getText(), completeUrl +
                                    "fdeptId=" + (TextUtils.isEmpty(MyApplication.deptId) ? "" : MyApplication.deptId) +
                                    "&" + "year=");
                            break;
                    }
                }
            }
        });
        // Pull-to-refresh clears the presenter's data, returns to level 0 and queries the
        // top-level menu again, which updateView then caches anew; dismissLoading ends the refresh
        // indicator.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.resetData();
                currentMenuLevel = 0;
                mPresenter.querySysMenu();
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the activity component from the application's component and an ActivityModule for
        // this context, then injects mPresenter, mLoadingDialog and mSharedPreferences.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        // Returns the injected presenter, so the result is null until initInject has run.
        return mPresenter;
    }

    @Override
    public Context getContext() {
        // The weak reference is read right after it is created, while this activity is still
        // referenced by the call itself, so the result is always this activity.
        WeakReference<Context> contextWeakReference = new WeakReference<Context>(ReportListActivity.this);
        return contextWeakReference.get();
    }

    @Override
    public BaseQuickAdapter<ScheduleReport, BaseViewHolder> getAdapter() {
        // Returns the adapter created in initView; it is null before onCreate has run initView.
        return mAdapter;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // A second showLoading while the dialog is already showing does nothing.
        if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Also stops the pull-to-refresh indicator, so one call ends both loading displays.
        if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void startToLogin() {
        // A dialog with only an OK button. OK marks the user as logged out in pref_is_login and
        // starts LoginActivity.
        new AlertDialog.Builder(getContext()).setTitle(getString(R.string.settings_prompt))
                .setMessage(getString(R.string.settings_login_out_time))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //修改sp
                        mSharedPreferences.edit().putBoolean("pref_is_login", false).apply();
                        //启动登录activity
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // CLEAR_TASK takes effect only together with NEW_TASK; together they
                        // replace the whole task, so back from the login screen does not return
                        // here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void setUrlMap(Map<String, String> urlMap) {
        // Stored as given; the click handler reads it on every tap of a URL entry.
        mUrlMap = urlMap;
    }

    //标志当前菜单的层级
    private int currentMenuLevel = 0;

    @Override
    public void updateView(List<ScheduleReport> reports) {
        // Only lists that arrive at level 0 are cached, so scheduleReportsSecondLevel holds the
        // top-level menu. The cache is cleared and refilled rather than replaced, with the
        // reports' elements copied into it.
        if (currentMenuLevel == 0) {
            if (scheduleReportsSecondLevel == null) {
                scheduleReportsSecondLevel = new ArrayList<>();
            } else {
                scheduleReportsSecondLevel.clear();
            }
            scheduleReportsSecondLevel.addAll(reports);
        }

        mAdapter.setNewData(reports);
    }

    @Override
    public void onBackPressed() {
        // At level 0, back leaves the screen. At level 1 it shows the cached top-level list, or
        // queries it again if the cache is empty, and sets the level back to 0 without leaving.
        if (currentMenuLevel == 0) {
            super.onBackPressed();
        } else {
            if (scheduleReportsSecondLevel.size() == 0) {
                mPresenter.querySysMenu();
                currentMenuLevel = 0;
            } else {
                mAdapter.setNewData(scheduleReportsSecondLevel);
                currentMenuLevel = 0;
            }
        }
    }
}
