/*
 * Shows the automation menu as a tree in a RecyclerView and opens a web page when a leaf with a
 * URL is tapped. onCreate sets the layout, sets up the list and an empty root node, then asks the
 * injected presenter to fill that root. The presenter adds the fetched nodes to the same root
 * object and calls back notifyDataSetChanged, dismissLoading, showMessage or startToLogin.
 * Pull-to-refresh empties the root and repeats the request. mPresenter and the bound views must be
 * set before onCreate reaches initView.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.multileveltree.MyNodeViewFactory;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.util.Constants;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.TreeViewAdapterNew;

/**
 * 自动化管理
 */

public class AutomationActivity extends BaseActivity implements AutomationContract.View {

    @Inject
    AutomationPresenter mPresenter;
    @Inject
    Dialog mLoadingDialog;
    @Inject
    SharedPreferences mSharedPreferences;
    @BindView(R.id.refresh_automation)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_automation)
    RecyclerView rvAutomation;
    private TreeViewAdapterNew mAdapter;
    private TreeNode mTreeNode;
    private TreeNode mRoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView and initTree use rvAutomation and
        // swipeRefresh.
        initToolbar(R.layout.activity_automation, getString(R.string.automation_title));
        initView();
        // initTree must run before the request, because it creates mRoot; passing it earlier would
        // hand the presenter null.
        initTree();
        // Nothing is returned here; the presenter adds the fetched subtree under mRoot and then
        // asks this view to redraw.
        mPresenter.getAutomations("22", mRoot);
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAutomation.setLayoutManager(mLinearLayoutManager);
        // Pull-to-refresh reloads the tree into the emptied root, as the report list reloads.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the list, rather than making a new root, keeps the node that TreeView
                // and the adapter already hold. The presenter adds a new child on each load, so
                // without this step a refresh would show the menu twice.
                if (mRoot.getChildren() != null) {
                    mRoot.getChildren().clear();
                }
                mPresenter.getAutomations("22", mRoot);
            }
        });
    }

    private void initTree() {
        mRoot = TreeNode.root();
        MyNodeViewFactory nodeViewFactory = new MyNodeViewFactory(1);
        TreeView mTreeView = new TreeView(mRoot, this, nodeViewFactory);//生成树结构
        mTreeView.setItemAnimator(rvAutomation);//设置动画
        // The adapter draws the same mRoot, so nodes the presenter adds under it show up after
        // refreshView.
        mAdapter = new TreeViewAdapterNew(this, mRoot, mTreeView.getBaseNodeViewFactory()) {
            @Override
            public void convert(BaseViewHolder holder, final TreeNode node) {
                // Only leaves, nodes whose child list is empty, get a click handler that opens a
                // page.
                if (node.getChildren().size() == 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Mine mine = node.getAttributes();
                            if (mine != null) {
                                String url = mine.getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    if (!Constants.BASE_URL_AUTOMATION.endsWith("/")) {
                                        Constants.BASE_URL_AUTOMATION = Constants.BASE_URL_AUTOMATION + "/";
                                    }
                                    AutomationWebActivity.startBrowse(AutomationActivity.this,
                                            getString(R.string.grid_item_home_name_automation),
                                            Constants.BASE_URL_AUTOMATION + url,
                                            2);
                                }
                            }
                        }
                    });
                }
            }
        };
        rvAutomation.setAdapter(mAdapter);
    }
    @Override
    public void initInject() {
        // Fills mPresenter, mLoadingDialog and mSharedPreferences from a component built on the
        // application component and an ActivityModule for this activity.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        // The reference is created and read at once, so this returns the activity itself.
        WeakReference<Context> weakReference = new WeakReference<Context>(this);
        return weakReference.get();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The guard means a second call while the dialog is already up does nothing.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Also stops the pull-to-refresh spinner, so one call ends both a first load and a
        // refresh.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // Redraws from mRoot, which the presenter has already changed in place.
            mAdapter.refreshView();

        }
    }

    @Override
    public void setTreeNode(TreeNode root) {
        this.mTreeNode = root;
    }

    @Override
    public void startToLogin() {
        new AlertDialog.Builder(getContext()).setTitle(getString(R.string.settings_prompt))
                .setMessage(getString(R.string.settings_login_out_time))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The login flag is cleared before the login screen opens. CLEAR_TASK
                        // together with NEW_TASK drops this activity and the rest of its task, so
                        // Back cannot return here.
                        mSharedPreferences.edit().putBoolean("pref_is_login", false).apply();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }).show();
    }
}
