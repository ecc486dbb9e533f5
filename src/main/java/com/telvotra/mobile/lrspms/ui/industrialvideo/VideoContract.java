/*
 * Declares the view and presenter contract for a video menu tree. The presenter is asked for the
 * menus under a parent id for a TreeNode. The view exposes setTreeNode, notifyDataSetChanged,
 * messages, loading state and startToLogin.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.content.Context;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;

import me.texy.treeview.TreeNode;

public interface VideoContract {
    interface View extends BaseView {

        void showMessage(String msg);

        void showLoading();

        void dismissLoading();

        void startToLogin();

        Context getContext();

        void setTreeNode(TreeNode treeNode);

        void notifyDataSetChanged();
    }

    interface Presenter extends BasePresenter {
         void queryVideoMenus(String parentId, TreeNode treeNode);
    }
}
