package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.AbnomalInfo;
import com.telvotra.mobile.lrspms.model.bean.GasFocus;
import com.telvotra.mobile.lrspms.model.bean.LocationChangeHistory;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitor;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorException;
import com.telvotra.mobile.lrspms.model.bean.StaticsDailyReport;
import com.telvotra.mobile.lrspms.model.bean.StatisticsOnline;
import com.telvotra.mobile.lrspms.model.bean.TransmitStatus;

import io.reactivex.Observable;

import java.util.List;

import me.texy.treeview.TreeNode;

/**
 * Pairs the screen callbacks with the queries that feed them, for the safe-monitor screens.
 */
public interface SafeMonitorContract {

    /**
     * The presenter pushes results and loading state to the screen through these callbacks.
     */
    interface View extends BaseView {
        public void setDefaultUIData();
        void setTransmitStatuses(List<TransmitStatus> statuses);
        void setLocationChangeHistories(List<LocationChangeHistory> histories);
        void setStatisticsOnlines(List<StatisticsOnline> statisticsOnlines);
        void setCurrentMineId(String itemId);
        void setSafeMonitors(List<SafeMonitor> safeMonitors);
        void setGasFocus(List<GasFocus> gasFocuses);
        void setSafeMonitorExceptions(List<SafeMonitorException> exceptions);
        void setSensorTypeTree(TreeNode sensorTypeTree);
        void setOrgTree(TreeNode orgTree);
        void setStaticsDailyReports(List<StaticsDailyReport> history);
        void showDialog();
        void dismissDialog();
        void notifyDataSetChanged();
        void disableLoadMoreIfNotFullPage();
        void setDataToUi(AbnomalInfo abnomalInfo);
    }

    /**
     * Void methods report back through the View setters. The Observable methods return a String
     * stream that the caller subscribes to and handles itself.
     */
    interface Presenter extends BasePresenter {
        void queryTransmitStatus(String mineId, String itemId, int index);
        void queryStatisticsOnlines(String assetsLabels);
        void resetCurrentPage();
        /**
         * The final on startTime and endTime binds no implementer, because final parameters are
         * not part of a method signature.
         */
        void querySensorChangeHistoryData(String sensorId, final String startTime, final String endTime, String mineId, String assetsLabels);
        void queryStaticsDailyReports(String startTime, String endTime, String currentMineId);
        Observable<String> queryRealTimeData(String mineId, String flag, String assetsLabels, String keyword);
        Observable<String> queryException(String startTime, String endTime, String status, String mineId, String keyword);

        Observable<String> querySensorType();
    }
}
