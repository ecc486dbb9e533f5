/*
 * Shows the configuration and threshold values of one sensor, picked by a mine id and a sensor id
 * taken from the launching intent. onCreate reads both ids from the extras, then asks the injected
 * SafeMonitorPresenter to query the record. setDataToUi copies an AbnomalInfo result into fifteen
 * bound TextViews, and showDialog and dismissDialog drive the injected Dialog. Because the
 * activity implements the shared SafeMonitorContract.View, the contract's list, tree and paging
 * callbacks are present but do nothing here.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.AbnomalInfo;
import com.telvotra.mobile.lrspms.model.bean.GasFocus;
import com.telvotra.mobile.lrspms.model.bean.LocationChangeHistory;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitor;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorException;
import com.telvotra.mobile.lrspms.model.bean.StaticsDailyReport;
import com.telvotra.mobile.lrspms.model.bean.StatisticsOnline;
import com.telvotra.mobile.lrspms.model.bean.TransmitStatus;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import me.texy.treeview.TreeNode;

public class AbnomalInfoActivity extends BaseActivity implements SafeMonitorContract.View {

    @Inject
    SafeMonitorPresenter mPresenter;
    @Inject
    Dialog mDialog;

    /**
     * Extra keys under which a launching intent passes the two ids; getBundleData reads them back
     * with these same keys.
     */
    public static String MINE_ID = "mineId";
    public static String SENSOR_ID = "sensorId";

    /**
     * Both stay null when the intent or its extras are absent, and are then passed to the
     * presenter as null.
     */
    private String mineId;
    private String sensorId;

    @BindView(R.id.tv_sensor_no)
    TextView tvSensorNo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_value_type)
    TextView tvValueType;
    @BindView(R.id.tv_sensor_type)
    TextView tvSensorType;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_measure_max)
    TextView tvMeasureMax;
    @BindView(R.id.tv_measure_min)
    TextView tvMeasureMin;
    @BindView(R.id.tv_up_power_cut)
    TextView tvUpPowerCut;
    @BindView(R.id.tv_up_power_restore)
    TextView tvUpPowerRestore;
    @BindView(R.id.tv_up_warn)
    TextView tvUpWarn;
    @BindView(R.id.tv_up_safe)
    TextView tvUpSafe;
    @BindView(R.id.tv_down_warn)
    TextView tvDownWarn;
    @BindView(R.id.tv_down_safe)
    TextView tvDownSafe;
    @BindView(R.id.tv_down_power_cut)
    TextView tvDownPowerCut;
    @BindView(R.id.tv_down_power_restore)
    TextView tvDownPowerRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_abnomal_info, getString(R.string.abnomal_info_title));
        // The ids must be read before queryData, because queryData sends them straight to the
        // presenter.
        getBundleData();
        queryData();
    }

    /**
     * Bundle.getString returns null for an absent key, so a missing intent, missing extras or
     * missing key all leave the field null rather than failing.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mineId = bundle.getString(MINE_ID);
                sensorId = bundle.getString(SENSOR_ID);
            }
        }
    }

    @Override
    public void initInject() {
        // Builds the activity component from the application-wide component plus an ActivityModule
        // for this context, then fills the @Inject fields mPresenter and mDialog.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        // Returns the injected presenter, which is null if this is called before initInject has
        // run.
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    /**
     * mPresenter must already be injected when this runs; the ids may be null as noted for the
     * fields above.
     */
    private void queryData() {
        mPresenter.queryAbnomalInfo(mineId, sensorId);
    }

    /**
     * This callback and the list, tree and paging callbacks below are left empty, since this
     * screen only displays the single record given to setDataToUi.
     */
    @Override
    public void setDefaultUIData() {

    }

    @Override
    public void disableLoadMoreIfNotFullPage() {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void setOrgTree(TreeNode orgTree) {

    }

    @Override
    public void setSensorTypeTree(TreeNode sensorTypeTree) {

    }

    @Override
    public void setCurrentMineId(String mineId) {

    }

    @Override
    public void setSafeMonitors(List<SafeMonitor> safeMonitors) {

    }

    @Override
    public void setSafeMonitorExceptions(List<SafeMonitorException> safeMonitorExceptionList) {

    }

    @Override
    public void setTransmitStatuses(List<TransmitStatus> result) {

    }

    @Override
    public void setStatisticsOnlines(List<StatisticsOnline> statisticsOnlines) {

    }

    @Override
    public void setStaticsDailyReports(List<StaticsDailyReport> staticsDailyReports) {

    }

    @Override
    public void setLocationChangeHistories(List<LocationChangeHistory> result) {

    }

    @Override
    public void setGasFocus(List<GasFocus> result) {

    }

    @Override
    public void showDialog() {
        // The null check means nothing is shown if injection did not supply a dialog.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // The dialog is dismissed only when it is both present and on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setDataToUi(AbnomalInfo data) {
        // Only the last six characters of the sensor id are shown: for an id of length 10,
        // substring(4) keeps characters 4 to 9. The id must be non-null and at least six
        // characters long, or this line throws.
        tvSensorNo.setText(data.getSensorID().substring(data.getSensorID().length() - 6));
        // Every remaining value is passed unchanged from its getter to its TextView, with no
        // formatting or null handling.
        tvLocation.setText(data.getLocation());
        tvValueType.setText(data.getDataTypeName());
        tvSensorType.setText(data.getSensorTypeName());
        tvUnit.setText(data.getUnit());
        tvMeasureMax.setText(data.getMeasureMax());
        tvMeasureMin.setText(data.getMeasureMin());
        tvUpPowerCut.setText(data.getUpPowerCutValue());
        tvUpPowerRestore.setText(data.getUpPowerRestoreValue());
        tvUpWarn.setText(data.getUpWarnValue());
        tvUpSafe.setText(data.getUpSafeValue());
        tvDownWarn.setText(data.getDownWarnValue());
        tvDownSafe.setText(data.getDownSafeValue());
        tvDownPowerCut.setText(data.getDownPowerCutValue());
        tvDownPowerRestore.setText(data.getDownPowerRestoreValue());
    }
}
