package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.GasHistoryAccumulative;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeException;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeTransportStatus;
import com.telvotra.mobile.lrspms.model.bean.MethaneDailyReport;
import com.telvotra.mobile.lrspms.model.bean.MethaneOnline;

import io.reactivex.Observable;

import java.util.List;

import me.texy.treeview.TreeNode;

/**
 * Pairs the presenter's requests with the view callbacks shared by the environment screens. An
 * implementing activity may leave unused callbacks empty or return null from them, so callers must
 * not assume non-null results.
 */
public interface EnvironmentContract {
    /**
     * The query methods return an Observable that the activity passes to the presenter's
     * queryTask. queryMethaneDailyReport returns nothing instead.
     */
    interface Presenter extends BasePresenter {

        /**
         * methane online
         */
        Observable<String> queryRealTimeData(String mineIds, String sensorTypes, String status, String search);

        /**
         * 获取实时异常数据任务
         *
         * @param mineIds          矿井id
         * @param sensorType       传感器类型
         * @param warnType         报警类型
         * @param search           查询条件
         */
        Observable<String> queryGasRealTimeException(String mineIds, String sensorType, String warnType, String search);

        /**
         * 获取实时运输状态数据任务
         *
         * @param mineId           矿井id
         * @param searchName       查询条件
         */
        Observable<String> queryGasRealTimeTransportStatus(String mineId, String searchName);

        /**
         * 获取瓦斯日报列表
         *
         * @param mineIds          矿井id
         */
        void queryMethaneDailyReport(String mineIds, String sensorTypes, String dateTime);

        /**
         * 重置当前页码
         */
        void resetCurrentPage();

        /**
         * 获取历史累计数据任务
         *
         * @param mineId     the mine Id
         * @param startTime  the start date
         * @param endTime    the end date
         */
        Observable<String> queryGasHistoryAccumulatives(String mineId, String startTime, String endTime);
    }

    interface View extends BaseView {

        /**
         * Called after rows are added. Implementations also end the adapter's load-more state
         * here.
         */
        void notifyDataSetChanged();

        /**
         * Turns off load-more when the loaded rows do not fill the list, so the footer does not
         * keep asking for more.
         */
        void disableLoadMoreIfNotFullPage();

        void setGasRealTimeException(List<GasRealTimeException> gasRealTimeExceptions);

        void showDialog();

        void dismissDialog();

        /**
         * Clears the shown rows and the presenter's page counter. Call it before starting a new
         * query.
         */
        void resetData();

        void setGasRealTimeTransportStatus(List<GasRealTimeTransportStatus> transportStatuses);

        void setGasHistoryAccumulatives(List<GasHistoryAccumulative> accumulativeList);

        void setMethaneDailyReports(List<MethaneDailyReport> dailyReportList);

        BaseQuickAdapter<MethaneOnline, BaseViewHolder> getAdapterContent();

        void setMethaneOnlines(List<MethaneOnline> methaneOnlineList);

        /**
         * Fills the UI from the application default mine and runs the first data query.
         */
        void setDefaultUIData();

        String getPromptText();

        List<MethaneOnline> getMethaneOnlines();

        /**
         * Receives the organization tree that is later passed to the mine picker.
         */
        void setOrgTree(TreeNode treeNode);

        List<String> getConditionStatusIdes();

        List<String> getConditionSuperviseTypeIds();

    }
}
