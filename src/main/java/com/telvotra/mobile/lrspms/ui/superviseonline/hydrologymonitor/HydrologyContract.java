/*
 * Defines the two sides of the hydrology screen's model-view-presenter pair. The presenter runs
 * paged real-time and history queries for a mine. The view receives the resulting lists, the
 * loading-dialog toggles, the organization tree and the signal that paging has reached its end.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.HydrologyHistory;
import com.telvotra.mobile.lrspms.model.bean.HydrologyRealTime;

import java.util.List;

import me.texy.treeview.TreeNode;

public interface HydrologyContract {

    interface View extends BaseView {
        void dismissDialog();

        void showDialog();

        /**
         * Receives one page of rows at a time; the presenter calls notifyDataSetChanged separately
         * afterwards.
         */
        void setRealTimeData(List<HydrologyRealTime> data);

        void setHistoryData(List<HydrologyHistory> data);

        void notifyDataSetChanged();

        void setOrgTree(TreeNode orgTree);

        void setDefaultUIData();

        void disableLoadMoreIfNotFullPage();
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询实时数据
         * @param mineId 矿井ID
         */
        void queryRealTimeData(String mineId);

        /**
         * 查询历史数据
         * @param mineId 矿井ID
         * @param startTime 起始时间
         * @param endTime 结束时间
         */
        void queryHistoryData(String mineId, String startTime, String endTime);

        /**
         * Sets the shared page counter back to the first page; call it before a fresh query so the
         * results do not continue from an earlier page.
         */
        void resetPageNo();
    }
}
