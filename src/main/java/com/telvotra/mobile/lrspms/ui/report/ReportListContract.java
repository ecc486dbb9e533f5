/*
 * Declares the two sides of the report-menu screen. The View shows loading state, messages and the
 * report list, and gives out its adapter and context. The Presenter fetches child menus by parent
 * id, clears collected data and passes lists back to the View for display.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.ScheduleReport;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReportListContract {

    /**
     * Implemented by the screen. The presenter drives progress, messages, the login redirect, the
     * list and the menu-to-url map through it.
     */
    interface View extends BaseView {
        /**
         * 获取当前View对应的Context
         *
         * @return 上下文
         */
        Context getContext();

        /**
         * 展示Loading对话框
         */
        void showLoading();

        /**
         * 取消Loading对话框
         */
        void dismissLoading();

        /**
         * 展示文字提示信息
         *
         * @param msg 需要展示的信息
         */
        void showMessage(String msg);

        /**
         * 启动到登录Activity
         */
        void startToLogin();

        /**
         * 更新菜单显示
         *
         * @param datas 数据源
         */
        void updateView(List<ScheduleReport> datas);

        /**
         * 设置url
         *
         * @param map 菜单与url的映射
         */
        void setUrlMap(Map<String, String> map);

        /**
         * 获取adapter
         *
         * @return adapter
         */
        BaseQuickAdapter<ScheduleReport, BaseViewHolder> getAdapter();
    }

    /**
     * In ReportListPresenter, getScheduleReports yields a status string while the reports
     * themselves are collected inside the presenter.
     */
    interface Presenter extends BasePresenter {

        /**
         * 更新菜单显示
         *
         * @param reports 子菜单
         */
        void updateView(List<ScheduleReport> reports);

        /**
         * 重置数据源
         */
        void resetData();

        /**
         * 根据父菜单id进行菜单的查询
         *
         * @param id 父菜单id
         * @return 数据流
         */
        Observable<String> getScheduleReports(String id);

    }
}
