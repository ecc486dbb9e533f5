/*
 * Declares the two sides of the person-supervision screens: a presenter that runs queries and a
 * view that receives their results. Each query returns an Observable of String. The view offers
 * setters for the typed lists, access to the online-person list and its adapter, dialog show and
 * dismiss, and a load-more hook.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.LeaderRealTime;
import com.telvotra.mobile.lrspms.model.bean.PersonHistory;
import com.telvotra.mobile.lrspms.model.bean.PersonOnline;
import com.telvotra.mobile.lrspms.model.bean.PersonRealTimeStatistics;

import io.reactivex.Observable;

import java.util.List;

import me.texy.treeview.TreeNode;

public interface PersonContract {
    public interface View extends BaseView {
        String getPromptText();

        void disableLoadMoreIfNotFullPage();

        void contentNotifyDataSetChanged();

        void showDialog();

        void dismissDialog();

        void setHistoryData(List<PersonHistory> data);

        void setRealTimeStatisticsData(List<PersonRealTimeStatistics> data);

        void setLeaderRealTimeData(List<LeaderRealTime> data);

        List<PersonOnline> getPersonOnlines();

        /**
         * The list and the adapter are handed out together, so a caller can change the data and
         * then refresh through contentNotifyDataSetChanged.
         */
        BaseQuickAdapter<PersonOnline, BaseViewHolder> getAdapterContent();

        void setDefaultUIData();

        void setOrgTree(TreeNode data);

        void setDepartmentDatas(List<String> data);

    }

    interface Presenter extends BasePresenter {
        /**
         * None of the query methods takes a page number, so the paging position lives in the
         * presenter and is cleared through this call.
         */
        void  resetCurrentPage();
        Observable<String>queryRealTimeStatistics(String mineId);
        /**
         * Only the real-time query takes the state, relation, group and department filters. The
         * history query takes dates instead, and the leader query takes only mine and search text.
         */
        Observable<String>queryRealTimeData(String mineId, String searchName, String state, String relation, String group, String department);
        /**
         * Dates travel as plain strings, so nothing in this signature checks their format or that
         * sTime comes before eTime.
         */
        Observable<String>queryHistoryData(String mineId, String sTime, String eTime, String personName, String departName);

        Observable<String>queryLeaderRealTimeData(String mineId, String search);

    }
}
