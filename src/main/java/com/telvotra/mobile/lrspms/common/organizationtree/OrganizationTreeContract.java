/*
 * Pairs the presenter's single organization query with the view callbacks it drives: showing and
 * hiding the dialog, storing and then displaying the tree, and the login prompt.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;

import me.texy.treeview.TreeNode;

/**
 * 组织机构树的契约类
 */
public interface OrganizationTreeContract {

  interface Presenter extends BasePresenter {
    void queryOrganization();
  }

  interface View extends BaseView {
    void startToLogin();
    void showDialog();
    void dismissDialog();
    void conditionNotifyDataSetChanged();
    void setTreeNodeOrganization(TreeNode treeNode);
  }
}
