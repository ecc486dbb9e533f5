/*
 * Shows the online-supervision screen's four buttons; every click goes through onViewClicked to
 * createOperationDialog, which builds a list of option labels for the pressed button and shows an
 * OperationDialog. Picking an item starts a target activity through HrefUtil, in most cases with a
 * DATA_TYPE extra that chooses a real-time, leader or history mode, and then dismisses the dialog.
 * The dialog is stored in the operationDialog field so that each item listener can reach it. The
 * screen has no presenter, and injection does nothing.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.views.OperationDialog;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;

import java.util.ArrayList;
import java.util.List;

public class SuperviseOnlineActivity extends BaseActivity {

    @BindView(R.id.btn_methane)
    Button mBtnMethane;
    @BindView(R.id.btn_person_location)
    Button mBtnPersonLocation;
    @BindView(R.id.btn_hydrology_monitor)
    Button mBtnHydrologyMonitor;
    @BindView(R.id.btn_safe_monitor)
    Button mBtnSafeMonitor;
    /**
     * Holds the most recently created dialog; each click replaces it, and the item listeners read
     * it at click time to dismiss it.
     */
    OperationDialog operationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_supervise_online, getString(R.string.grid_item_home_name_supervise_online));
    }

    @Override
    public AbsBasePresenter getPresenter() {
        // No presenter backs this screen, so the base class receives null.
        return null;
    }

    @Override
    public void initInject() {

    }

    /**
     * One handler serves all four buttons; the view id alone decides which options the dialog
     * shows.
     */
    @OnClick({R.id.btn_methane, R.id.btn_hydrology_monitor, R.id.btn_person_location, R.id.btn_safe_monitor})
    public void onViewClicked(View view) {
        createOperationDialog(view.getId());
    }

    /*全局判断弹出框显示*/
    private void createOperationDialog(int viewId) {
        // Labels go in the same order that the onItemClick position checks expect, so reordering
        // them changes which screen each row opens.
        List<String> operationDialogItemList = new ArrayList<>();
        // An id not listed here leaves the list empty and shows no dialog.
        switch (viewId) {
            case R.id.btn_methane:
                operationDialogItemList.add("实时监测");
                operationDialogItemList.add("历史数据");
                operationDialog = new OperationDialog(SuperviseOnlineActivity.this, operationDialogItemList, new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position 0 opens EnvironmentActivity in real-time mode, while position 1
                        // opens GasHistoryAccumulativeActivity without any DATA_TYPE extra.
                        if (position == 0) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, EnvironmentActivity.class, EnvironmentActivity.DATA_TYPE, EnvironmentActivity.DATA_TYPE_REAL);
                        } else if (position == 1) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, GasHistoryAccumulativeActivity.class);
                        }
                        // The field is read when the row is tapped, so this dismisses whichever
                        // dialog is stored at that moment.
                        if (null != operationDialog) {
                            operationDialog.dismiss();
                        }
                    }
                });
                // show() runs after the assignment, so the listener always finds a non-null field
                // while this dialog is up.
                operationDialog.show();
                break;
            case R.id.btn_person_location:
                operationDialogItemList.add("实时监测");
                operationDialogItemList.add("领导带班");
                operationDialogItemList.add("历史数据");

                // Three labels here, so positions 0 to 2 must all be handled below.
                operationDialog = new OperationDialog(SuperviseOnlineActivity.this, operationDialogItemList, new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Every position opens PersonActivity and differs only in DATA_TYPE: 0 is
                        // real-time, 1 is leader, 2 is history; adding a label needs a matching
                        // branch.
                        if (position == 0) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, PersonActivity.class, PersonActivity.DATA_TYPE, PersonActivity.DATA_TYPE_REAL);

                        } else if (position == 1) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, PersonActivity.class, PersonActivity.DATA_TYPE, PersonActivity.DATA_TYPE_LEADER);
                        } else if (position == 2) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, PersonActivity.class, PersonActivity.DATA_TYPE, PersonActivity.DATA_TYPE_HISTORY);
                        }
                        if (null != operationDialog) {
                            operationDialog.dismiss();
                        }
                    }
                });
                operationDialog.show();
                break;
            case R.id.btn_hydrology_monitor:
                operationDialogItemList.add("实时监测");
                operationDialogItemList.add("历史数据");
                operationDialog = new OperationDialog(SuperviseOnlineActivity.this, operationDialogItemList, new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Both rows open HydrologyActivity: position 0 in real-time mode, position
                        // 1 in history mode.
                        if (position == 0) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, HydrologyActivity.class, HydrologyActivity.DATA_TYPE, HydrologyActivity.DATA_TYPE_REAL);
                        } else if (position == 1) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, HydrologyActivity.class, HydrologyActivity.DATA_TYPE, HydrologyActivity.DATA_TYPE_HISTORY);
                        }
                        if (null != operationDialog) {
                            operationDialog.dismiss();
                        }
                    }
                });
                operationDialog.show();
                break;
            case R.id.btn_safe_monitor:
                operationDialogItemList.add("实时监测");
                operationDialogItemList.add("历史数据");
                operationDialog = new OperationDialog(SuperviseOnlineActivity.this, operationDialogItemList, new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Both rows open SafeMonitorActivity: position 0 in real-time mode,
                        // position 1 in history mode.
                        if (position == 0) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, SafeMonitorActivity.class, SafeMonitorActivity.DATA_TYPE, SafeMonitorActivity.DATA_TYPE_REAL);
                        } else if (position == 1) {
                            HrefUtil.getInstance().hrefActivity(SuperviseOnlineActivity.this, SafeMonitorActivity.class, SafeMonitorActivity.DATA_TYPE, SafeMonitorActivity.DATA_TYPE_HISTORY);
                        }

                        if (null != operationDialog) {
                            operationDialog.dismiss();
                        }
                    }
                });
                operationDialog.show();
                break;
        }
    }
}
