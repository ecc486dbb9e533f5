/*
 * Lists real-time gas exception records for a set of mines in a paged, pull-to-refresh list that
 * is filtered by a search box. Queries go through the injected EnvironmentPresenter's queryTask,
 * and results come back through this view's setters. setGasRealTimeException appends to the
 * adapter's own list, and notifyDataSetChanged redraws it. resetData clears that list and the
 * presenter's page before each fresh query, while load-more sends the same filters without
 * clearing, so pages accumulate. The mine filter is chosen in OrganizationTreeActivity, which is
 * opened with the stored organization tree and answered in onActivityResult.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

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
import android.widget.EditText;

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
 * Gas实时异常数据
 */
public class GasRealTimeExceptionActivity extends BaseActivity implements EnvironmentContract.View {

  @Inject
  EnvironmentPresenter mPresenter;
  @Inject
  Dialog mDialog;

  RecyclerView mRvContent;
  SwipeRefreshLayout mSrlContent;
  Button mBtnMine4;
  Button mBtnQuery3;
  EditText mEtSearch2;

  private TreeNode mTreeNode;

  /**
   * This is the adapter's backing list, the very instance passed to mAdapter, so adding to it or
   * clearing it changes what is shown once notifyDataSetChanged runs.
   */
  private List<GasRealTimeException> mGasRealTimeExceptions;
  private BaseQuickAdapter<GasRealTimeException, BaseViewHolder> mAdapter;

  private String sensorID = "";
  /**
   * Quoted, comma-separated codes that are passed to the query as one string. setDefaultUIData
   * replaces it with MyApplication.defaultSensorTypes.
   */
  private String sensorType = "'1','0001','0002','0003','0004','0005','0006','0007','0008','0009','0010','0011','3001','0012','0013','3002','3003','0014','0015','3004','3005','4001','0016','0017','0018','0019','0020','0021','0022','0023','0024','0025','0026','0027','0028','0029','0030','0031','0032','0033','0034','0035','0036','0037','2','1001','1002','1003','1004','1005','1006','1007','1008','1009','1010','1011'";
  /**
   * A status filter in the same quoted, comma-separated form. Unlike the mine and sensor-type
   * filters, nothing in this class replaces it.
   */
  private String status = "'A','0','1','128','16','2','32','4','64','8'";
  /**
   * Links the organization picker launched in onViewClicked to the matching branch in
   * onActivityResult.
   */
  private static final int REQUEST_CODE = 1002;
  /**
   * onCreate overwrites this with MyApplication.defaultMineIds before any query is sent from this
   * class.
   */
  private String currentMineId = "'411481B0012010000002','411481B0012010000003','411481B0012010000016','411281B0012010000005','411281B0012010000006','411281B0012010000007','411281B0012010000008','411281B0012010000009','410800B0012010000005','410800B0012010000004','410800B0012010000003','410800B0012010000002','410600B0012010000001','410600B0012010000002','410600B0012010000003','520100B0012010000001'";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar(R.layout.activity_gas_real_time_exception, getString(R.string.gas_real_time_exception_title));
    initView();
    setListener();
    // This is set after the listeners are attached, and a refresh or query started later uses
    // these default mines.
    currentMineId = MyApplication.defaultMineIds;
    // The organization tree is requested first, and setOrgTree keeps it for the mine picker.
    mPresenter.queryTask(mPresenter.queryOrgTree());
  }

  private void initView(){
    // The list is created only once, so the adapter below always wraps the same instance that
    // resetData clears.
    if (mGasRealTimeExceptions == null){
      mGasRealTimeExceptions = new ArrayList<>();
    }
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRvContent.setLayoutManager(linearLayoutManager);
    mRvContent.setAdapter(mAdapter = new BaseQuickAdapter<GasRealTimeException, BaseViewHolder>(R.layout.item_gas_real_time_exception, mGasRealTimeExceptions) {
      @Override
      protected void convert(BaseViewHolder helper, GasRealTimeException item) {
        // Only the last six characters are shown, so the ID "ABCD123456" displays as "123456".
        // Each ID needs at least six characters.
        helper.setText(R.id.tv_sensor_id, item.getSensorID().substring(item.getSensorID().length() - 6));
        helper.setText(R.id.tv_location, item.getLocation());
        helper.setText(R.id.tv_sensor_type, item.getSensorTypeName());
        helper.setText(R.id.tv_value, String.valueOf(item.getMonitorValue()));
        helper.setText(R.id.tv_unit, item.getUnit());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_status, item.getWarnTypeName());
      }
    });
  }

  private void setListener(){
    mSrlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh resets paging and empties the list first, so the reply replaces the shown rows
        // instead of adding to them.
        resetData();
        mPresenter.queryTask(mPresenter.queryGasRealTimeException(currentMineId, sensorType, status, TextUtils.isEmpty(mEtSearch2.getText()) ? "" : mEtSearch2.getText().toString()));
      }
    });
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Sends the same filters without resetting, so the presenter's next page is appended to
        // the rows already shown. An empty search box is sent as "".
        mPresenter.queryTask(mPresenter.queryGasRealTimeException(currentMineId, sensorType, status, TextUtils.isEmpty(mEtSearch2.getText()) ? "" : mEtSearch2.getText().toString()));
      }
    }, mRvContent);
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
  public void setMethaneOnlines(List<MethaneOnline> methaneOnlineArrayList) {

  }

  @Override
  public AbsBasePresenter getPresenter() {
    return mPresenter;
  }

  @Override
  public void notifyDataSetChanged() {
    // Ends the adapter's load-more state before redrawing, so another load-more can be requested.
    mAdapter.loadMoreComplete();
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void disableLoadMoreIfNotFullPage() {
    // Load-more is then switched off outright, whether or not the page was full; resetData turns
    // it on again.
    mAdapter.disableLoadMoreIfNotFullPage(mRvContent);
    mAdapter.setEnableLoadMore(false);
  }

  @Override
  public void showDialog() {
    // Both dialog calls do nothing when no dialog was injected.
    if (mDialog != null){
      mDialog.show();
    }
  }

  @Override
  public void dismissDialog() {
    if (mDialog != null){
      mDialog.dismiss();
    }
    // Also stops a running pull-to-refresh spinner, so this one call ends either kind of loading
    // indicator.
    if (mSrlContent != null && mSrlContent.isRefreshing()){
      mSrlContent.setRefreshing(false);
    }
  }

  @Override
  public BaseQuickAdapter<MethaneOnline, BaseViewHolder> getAdapterContent() {
    return null;
  }

  @Override
  public void setMethaneDailyReports(List<MethaneDailyReport> methaneDailyReportArrayList) {
  }

  @Override
  public void setGasHistoryAccumulatives(List<GasHistoryAccumulative> gasHistoryAccumulatives) {
  }

  @Override
  public void setGasRealTimeException(List<GasRealTimeException> gasRealTimeExceptions) {
    // A null reply adds nothing. Otherwise rows are appended rather than replaced, and they appear
    // only after notifyDataSetChanged.
    if (gasRealTimeExceptions != null){
      mGasRealTimeExceptions.addAll(gasRealTimeExceptions);
    }
  }

  @Override
  public void setGasRealTimeTransportStatus(List<GasRealTimeTransportStatus> gasRealTimeTransportStatuses) {
  }

  @Override
  public void resetData() {
    // Clears the paging state of earlier queries: the presenter's page restarts, old rows are
    // dropped, and load-more is switched back on after disableLoadMoreIfNotFullPage turned it off.
    mPresenter.resetCurrentPage();
    mGasRealTimeExceptions.clear();
    mAdapter.setEnableLoadMore(true);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public Context getContext() {
    return new WeakReference<Context>(GasRealTimeExceptionActivity.this).get();
  }

  @Override
  public String getPromptText() {
    return null;
  }

  @Override
  public List<MethaneOnline> getMethaneOnlines() {
    return null;
  }

  @Override
  public List<String> getConditionSuperviseTypeIds() {
    return null;
  }

  @Override
  public List<String> getConditionStatusIdes() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result that carries data is used, and for REQUEST_CODE the resultCode is not
    // examined.
    if (data != null){
      switch (requestCode){
        case REQUEST_CODE:
          String mineID = data.getStringExtra(OrganizationTreeActivity.MINE_ID);
          String mineName = data.getStringExtra(OrganizationTreeActivity.MINE_NAME);
          // The picked mine ID replaces the whole mine filter, and the button shows the mine's
          // name before the list is reloaded from the first page.
          currentMineId = mineID;
          mBtnMine4.setText(mineName);
          resetData();
          mPresenter.queryTask(mPresenter.queryGasRealTimeException(currentMineId, sensorType, status, TextUtils.isEmpty(mEtSearch2.getText()) ? "" : mEtSearch2.getText().toString()));
          break;
        default:
          break;
      }
    }
  }

  public void onViewClicked(View view) {
    // The mine button opens the organization picker with the stored tree, which stays null until
    // setOrgTree has run. The query button reloads from the first page with the current filters.
    switch (view.getId()) {
      case R.id.btn_mine4:
        HrefUtil.getInstance().hrefActivityForResult(this, OrganizationTreeActivity.class, REQUEST_CODE, "tree", mTreeNode);
        break;
      case R.id.btn_query3:
        resetData();
        mPresenter.queryTask(mPresenter.queryGasRealTimeException(currentMineId, sensorType, status, TextUtils.isEmpty(mEtSearch2.getText()) ? "" : mEtSearch2.getText().toString()));
        break;
      default:
        break;
    }
  }

  @Override
  public void setOrgTree(TreeNode treeNode) {
    mTreeNode = treeNode;
  }

  /**
   * 设置UI默认数据
   */
  @Override
  public void setDefaultUIData() {
    // Resets the mine and sensor-type filters to the application defaults and queries without
    // calling resetData, so rows already in the list stay and the new ones are appended.
    currentMineId = MyApplication.defaultMineIds;
    sensorType = MyApplication.defaultSensorTypes;
    mPresenter.queryTask(mPresenter.queryGasRealTimeException(currentMineId, sensorType, status, TextUtils.isEmpty(mEtSearch2.getText()) ? "" : mEtSearch2.getText().toString()));
  }
}
