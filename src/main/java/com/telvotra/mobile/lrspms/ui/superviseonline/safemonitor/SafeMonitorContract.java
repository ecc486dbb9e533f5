/*
 * Declares the two halves of the safe-monitor screen's view–presenter pairing. View exposes
 * setters for transmit status, location and sensor histories, online statistics, monitor readings,
 * exceptions, daily reports, and sensor-type and organisation trees, plus dialog and list-refresh
 * controls. Presenter offers queries that either return nothing or hand back an Observable of
 * String for the caller to subscribe to.
 */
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

public interface SafeMonitorContract {

    interface View extends BaseView {
        public void setDefaultUIData();
        void setTransmitStatuses(List<TransmitStatus> statuses);
        void setLocationChangeHistories(List<LocationChangeHistory> histories);
        void setStatisticsOnlines(List<StatisticsOnline> statisticsOnlines);
        void setCurrentMineId(String mineId);
        void setSafeMonitors(List<SafeMonitor> safeMonitors);
        void setGasFocus(List<GasFocus> gasFocuses);
        void setSafeMonitorExceptions(List<SafeMonitorException> exceptions);
        void setSensorTypeTree(TreeNode sensorTypeTree);
        void setOrgTree(TreeNode orgTree);
        void setStaticsDailyReports(List<StaticsDailyReport> history);
        void showDialog();
        void dismissDialog();
        /**
         * These list controls let a presenter update a displayed list after changing its data,
         * without reaching into the view's adapter.
         */
        void notifyDataSetChanged();
        void disableLoadMoreIfNotFullPage();
        void setDataToUi(AbnomalInfo abnomalInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * The page number is passed in by the caller, while resetCurrentPage takes no argument.
         */
        void queryTransmitStatus(String mineId, String keyword, int pageNo);
        void queryStatisticsOnlines(String search);
        void resetCurrentPage();
        void querySensorChangeHistoryData(String mineIds, String sensorTypes, String search, String startTime, String endTime);
        void queryStaticsDailyReports(String mineIds, String sensorTypes, String dateTime);
        /**
         * These three queries return raw String results as an Observable, so the caller subscribes
         * and parses them instead of receiving results through a View setter.
         */
        Observable<String> queryRealTimeData(String mineIds, String search, String sensorTypes, String status);
        Observable<String> queryException(String mineIds, String sensorType, String warnType, String search, String orderType);

        Observable<String> querySensorType();
    }
}
