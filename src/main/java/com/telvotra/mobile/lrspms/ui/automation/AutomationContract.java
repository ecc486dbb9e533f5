/*
 * Defines both sides of the automation screen: the calls the presenter makes on the view for
 * messages, loading state, redraws and the login prompt, and the one presenter request that fills
 * a given root node in place.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.content.Context;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;

import me.texy.treeview.TreeNode;

/**
 * 自动化管理
 */

public interface AutomationContract {

    interface View extends BaseView {
        Context getContext();

        void showMessage(String message);

        void showLoading();

        void dismissLoading();

        void notifyDataSetChanged();

        void setTreeNode(TreeNode root);

        void startToLogin();
    }

    interface Presenter extends BasePresenter {
        void getAutomations(String menuId, TreeNode root);
    }
}
