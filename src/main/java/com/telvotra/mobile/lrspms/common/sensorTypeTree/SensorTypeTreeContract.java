/*
 * Declares the screen callbacks the presenter drives: show and dismiss a dialog, deliver a tree,
 * redraw, and a login hand-off. It also declares the one query the screen starts.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;

import me.texy.treeview.TreeNode;

public interface SensorTypeTreeContract {

    interface View extends BaseView{

        void showDialog();

        void dismissDialog();

        void notifyDataSetChanged();

        void setTreeNodeSensorType(TreeNode treeNode);

        void startToLogin();
    }

    interface Presenter extends BasePresenter{

        void querySensorType();
    }
}
