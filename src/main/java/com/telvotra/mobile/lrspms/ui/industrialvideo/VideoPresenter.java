/*
 * Loads the video menu tree one level at a time from ApiService and attaches each answer under the
 * node that asked for it. queryVideoMenus checks the network and then calls getNetVideoMenus,
 * which shows the shared loading dialog, runs the request, sets each child's level and tells the
 * view to refresh. When the top-level answer's first child has id "1", that child's children are
 * fetched right away. The nested query then owns dismissing the dialog.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;

/**
 * 工业视频的逻辑层
 */

public class VideoPresenter extends AbsBasePresenter<VideoContract.View> implements VideoContract.Presenter {

    private ApiService mApiService;

    @Inject
    VideoPresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public void queryVideoMenus(String parentId, TreeNode treeNode) {
        // With no network, nothing is fetched and only a toast appears. getNetVideoMenus repeats
        // the same check on its own.
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            getNetVideoMenus(parentId, treeNode);
        } else {
            mView.showMessage("网络不可用");
        }
    }

    /**
     * Fetches the children of parentId on a new thread, then attaches them to treeNode and
     * refreshes the view on the main thread, which also draws the tree.
     */
    private void getNetVideoMenus(String parentId, final TreeNode treeNode) {
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showLoading();
            mApiService.getVideoMenus(parentId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<TreeNode>, TreeNode>() {
                        @Override
                        public TreeNode apply(List<TreeNode> list) throws Exception {
                            // Children of the root get level 1, and every other child gets its
                            // parent's level plus one. For example, children fetched under a
                            // level-2 node get level 3. An empty or null list adds nothing.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (treeNode.isRoot()) {
                                        treeNode.addChild(setTreeNodeLevel(list.get(i), 1));
                                    } else {
                                        treeNode.addChild(setTreeNodeLevel(list.get(i), treeNode.getLevel() + 1));
                                    }
                                }
                            }
                            // The node that was queried is returned whether or not anything was
                            // added, so onNext still runs and refreshes the view.
                            return treeNode;
                        }
                    })
                    .subscribe(new Observer<TreeNode>() {
                        // Set when onNext starts the nested query, whose own end dismisses the
                        // shared loading dialog.
                        private boolean mNested;

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Passes the subscription to registerRx in AbsBasePresenter.
                            registerRx(d);
                        }

                        @Override
                        public void onNext(TreeNode treeNode) {
                            // Only the root's first child is checked. For example, if the top
                            // level returns nodes with ids "1" and "2", the children of "1" are
                            // loaded at once. If the first id is "2", nothing more is fetched.
                            if (treeNode.isRoot()) { // 如果是根节点，那么获取它的第一个孩子节点，查询相关的树
                                List<TreeNode> children = treeNode.getChildren();
                                if (children != null && children.size() > 0) {
                                    TreeNode node = children.get(0);
                                    if (node != null && TextUtils.equals("1", node.getId())) {
                                        mNested = true;
                                        // The nested call's showLoading finds the dialog already
                                        // showing and does nothing. mNested keeps this query's
                                        // onComplete from closing the dialog while the nested
                                        // request is still running.
                                        getNetVideoMenus("1", node);
                                    }
                                }
                            }
                            if (treeNode != null) {
                                // The view is refreshed once for this level. The nested query
                                // refreshes again when its own children arrive.
                                mView.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every error dismisses the loading dialog and toasts the message from
                            // CommonUtil; a lost session (the server answers 500) also shows the
                            // login-timeout dialog.
                            mView.dismissLoading();
                            if (e.getMessage() != null && e.getMessage().contains("500")) {
                                mView.startToLogin();
                            }
                            Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            if (!mNested) {
                                mView.dismissLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Sets the level on the given node in place and returns that same node. A null node is
     * returned unchanged.
     */
    private TreeNode setTreeNodeLevel(TreeNode treeNode, int level) {
        if (treeNode != null) {
            treeNode.setLevel(level);
        }
        return treeNode;
    }
}
