/*
 * Shows the industrial-video channel tree as a list that loads one level at a time, and opens a
 * player for a chosen channel. onCreate builds the list and an empty root node, then asks
 * VideoPresenter for the top level. The presenter attaches the fetched nodes under the node it was
 * given and calls back showLoading, dismissLoading, notifyDataSetChanged, showMessage or
 * startToLogin. Tapping a row with no children either loads that node's children through the same
 * presenter call or, for a channel node, starts PreviewActivity with the channel's id and name.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.multileveltree.MyNodeViewFactory;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.TreeViewAdapterNew;

public class VideoMenuActivity extends BaseActivity implements VideoContract.View {

    /**
     * Assigned by VideoMenuActivity_ViewBinding from R.id.rv_automation and set back to null by
     * its unbind. It must be bound before initView runs.
     */
    RecyclerView rvVideo;
    /**
     * mRoot is the node the top-level menu is attached under, and the adapter draws from it.
     * mTreeNode is only stored by setTreeNode.
     */
    private TreeNode mTreeNode, mRoot;
    private TreeViewAdapterNew mAdapter;
    @Inject
    VideoPresenter mPresenter;
    @Inject
    Dialog mLoadingDialog;
    @Inject
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_video, getString(R.string.industrial_video_title));
        initView();
        // initTree must run before the query, because mRoot is still null until TreeNode.root() is
        // assigned. Passing mRoot makes the presenter give the fetched nodes level 1.
        initTree();
        mPresenter.queryVideoMenus("", mRoot);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideo.setLayoutManager(linearLayoutManager);
    }

    @SuppressWarnings("unchecked")
    private void initTree() {
        mRoot = TreeNode.root();
        MyNodeViewFactory nodeViewFactory = new MyNodeViewFactory(1);
        TreeView treeView = new TreeView(mRoot, this, nodeViewFactory);
        treeView.setItemAnimator(rvVideo);
        // The adapter reads nodes from the same mRoot that the presenter fills, so
        // notifyDataSetChanged's refreshView shows whatever has been attached so far.
        mAdapter = new TreeViewAdapterNew(this, mRoot, treeView.getBaseNodeViewFactory()) {
            @Override
            public void convert(final BaseViewHolder holder, final TreeNode node) {
                // Only rows whose node has no children get a click listener. A folder whose
                // children were already loaded therefore does not start another query from here.
                if (node.getChildren().size() == 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Mine mine = node.getAttributes();
                            if (mine != null) {
                                // A set radio flag marks a playable channel, which opens the
                                // player. Any other leaf, including one with no attributes, is
                                // treated as an unexpanded folder, and its own id is sent as the
                                // parent id.
                                if (mine.isRadioFlag()) {
                                    String chanID = mine.getChanID();
                                    Bundle bundle = new Bundle();
                                    String baseUrl = "http://203.0.113.10:8081/video/IndustryVideoShowController/getPlayUrl";
                                    // The bundle carries three keys: the play-URL endpoint under
                                    // "baseUrl", the channel id under "chanid" and the row text
                                    // under "channelname".
                                    bundle.putString("baseUrl", baseUrl);
                                    bundle.putString("chanid", chanID);
                                    bundle.putString("channelname", node.getText());
                                    hrefHiKVideo(VideoMenuActivity.this, bundle);
                                } else {
                                    mPresenter.queryVideoMenus(node.getId(), node);
                                }
                            } else {
                                mPresenter.queryVideoMenus(node.getId(), node);
                            }
                        }
                    });
                }
            }
        };
        rvVideo.setAdapter(mAdapter);
    }

    /**
     * 立即启动视频流
     *
     * @param bundle 要传递给视频播放的参数
     */
    public void hrefHiKVideo(Context context, Bundle bundle) {
        // Copies every entry of the bundle into the intent's extras and starts PreviewActivity
        // from the given context, not necessarily this activity.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void goLive() {
    }

    @Override
    public void initInject() {
        // Chains the application-wide component with an activity module built on this activity,
        // then injects mPresenter, mLoadingDialog and mSharedPreferences in one step.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        // Returns this activity itself. The weak reference is dropped as soon as get() returns, so
        // callers receive an ordinary strong reference.
        return new WeakReference<Context>(this).get();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The isShowing check lets nested queries call showLoading again without stacking a second
        // show on the same dialog.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Safe to call more than once: after the first dismiss, isShowing is false and later calls
        // do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The null check covers calls that arrive before initTree has created the adapter.
        if (mAdapter != null) {
            mAdapter.refreshView();
        }
    }

    @Override
    public void setTreeNode(TreeNode treeNode) {
        mTreeNode = treeNode;
    }

    @Override
    public void startToLogin() {
        // Shown when a query finds the session lost: it clears the login flag and restarts at
        // LoginActivity.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.settings_prompt))
                .setMessage(getString(R.string.settings_login_out_time))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The login flag is cleared before LoginActivity starts, so the stored
                        // state already reads as logged out when that screen opens.
                        mSharedPreferences.edit().putBoolean("pref_is_login", false).apply();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // CLEAR_TASK only takes effect together with NEW_TASK. Together they empty
                        // the current task, so Back from LoginActivity cannot return to this
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }).show();
    }
}
