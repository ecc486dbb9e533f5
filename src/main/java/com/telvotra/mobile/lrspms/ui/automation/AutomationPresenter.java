/*
 * Loads the automation menu from the API and attaches it under the root node the view passes in,
 * then tells the view to redraw. getAutomations checks the network; getNetAutomations shows
 * loading, runs the request on a new thread and handles the result on the main thread. There the
 * first node of the list is given levels and pruned by setTreeNodeLevel1 and added to root. The
 * observer shows a no-data dialog when root has no children and otherwise asks for a redraw.
 * onComplete or onError hides loading. mView comes from AbsBasePresenter and must be attached
 * before getAutomations is called.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;

/**
 * 自动化管理表示层
 */

public class AutomationPresenter extends AbsBasePresenter<AutomationContract.View>
        implements AutomationContract.Presenter {

    private ApiService mApiService;

    /**
     * 构造函数
     */
    @Inject
    AutomationPresenter(ApiService apiService) {
        mApiService = apiService;
    }
    @Override
    public void getAutomations(String menuId, TreeNode root) {
        // The check needs the view's context. Without a network only a message is shown, so no
        // loading dialog is opened and none needs closing.
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            getNetAutomations(menuId,root);
        } else {
            mView.showMessage("网络不可用");
        }
    }

    private void getNetAutomations(String menuId, final TreeNode root) {
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            // Loading is shown before the subscription. For a successful call, onComplete runs
            // after onNext and closes it. A failure closes it in onError.
            mView.showLoading();
            // subscribeOn starts a new thread for each request. observeOn moves the map and the
            // observer to the main thread, where the view may be touched.
            mApiService.getAutomations(false)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<TreeNode>, TreeNode>() {

                        @Override
                        public TreeNode apply(List<TreeNode> treeNodes) throws Exception {
                            // Only the first node of the response is used. A null or empty list
                            // leaves root unchanged, which onNext then reports as no data. This
                            // map runs on the main thread, which also draws root.
                            if(treeNodes != null && treeNodes.size() > 0){
                                root.addChild(setTreeNodeLevel1(treeNodes.get(0), 1));
                            }

                            return root;
                        }
                    })
                    .subscribe(new Observer<TreeNode>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is handed to registerRx from the base presenter.
                            registerRx(d);
                        }

                        @Override
                        public void onNext(TreeNode root) {
                            if(root != null){
                                List list = root.getChildren();
                                // After a refresh the activity has emptied root, so an empty
                                // response leads here. A response of [] leaves root with no
                                // children, and the dialog is shown instead of a redraw.
                                if(list == null || list.size() == 0){
                                    new AlertDialog.Builder(mView.getContext()).setTitle(mView.getContext().getString(R.string.settings_prompt))
                                            .setMessage(mView.getContext().getString(R.string.automation_tips_no_data))
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            }).show();
                                }else{
                                    mView.notifyDataSetChanged();
                                }
                            }
                        }

                        // Every error toasts the error message; a lost session (the server
                        // answers 500) also shows the re-login prompt.
                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoading();
                            // The prompt and the toast can both appear, because the toast line
                            // runs after this check in every case.
                            if (e.getMessage() != null && e.getMessage().contains("500")) {
                                mView.startToLogin();
                            }
                            Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            mView.dismissLoading();
                        }
                    });
        }
    }

    /**
     * Fixed-depth version of the pass: sets levels 1 to 4 by depth. It removes level-4 nodes that
     * have no URL, and level-3 nodes that have a null child list and no URL. Level-1 and level-2
     * nodes are never removed, and nodes below level 4 are not visited.
     */
    private TreeNode setTreeNodeLevel(final TreeNode root){
        if (root != null) {
            root.setLevel(1);
            List<TreeNode> parents = root.getChildren();
            if (parents != null) {
                for (TreeNode parent : parents) {
                    parent.setLevel(2);
                    List<TreeNode> branches = parent.getChildren();
                    if (branches != null) {
                        // Nodes to drop are collected first and removed after the loop, because
                        // removing from a list inside its own for-each loop throws
                        // ConcurrentModificationException.
                        List<TreeNode> level3 = new ArrayList<TreeNode>();
                        for (TreeNode branch : branches) {
                            branch.setLevel(3);
                            List<TreeNode> devices = branch.getChildren();
                            if (devices != null) {
                                List<TreeNode> level4 = new ArrayList<TreeNode>();
                                for (TreeNode device : devices) {
                                    device.setLevel(4);
                                    if(device.getAttributes() == null ||
                                            TextUtils.isEmpty(device.getAttributes().getUrl())){
                                        level4.add(device);
                                    }
                                }
                                if(level4.size() > 0){
                                    devices.removeAll(level4);
                                }
                            }else{
                                if(branch.getAttributes() == null ||
                                        TextUtils.isEmpty(branch.getAttributes().getUrl())){
                                    level3.add(branch);
                                }
                            }
                        }
                        if(level3.size() > 0){
                            branches.removeAll(level3);
                        }
                    }
                }
            }
        }
        return root;
    }

    /**
     * This is recursive. Each node gets its parent's level plus one, starting at level: root 1,
     * child 2, grandchild 3. A node is removed only when its children list is null and it has no
     * URL. A non-null empty list keeps the node.
     */
    private TreeNode setTreeNodeLevel1(final TreeNode root,int level){
        if (root != null) {
            root.setLevel(level);
            List<TreeNode> children = root.getChildren();
            if(children != null){
                // An explicit iterator is used so iterator.remove can drop a child during the
                // walk. Example: root has A (children null, no URL) and B (children [C], C with a
                // URL). With level 1, A is removed, B gets level 2 and C gets level 3. The node
                // passed in is never removed itself.
                for (Iterator<TreeNode> iterator = children.iterator(); iterator.hasNext(); ) {
                    TreeNode node = iterator.next();
                    if(node.getChildren() == null &&
                            (node.getAttributes() == null ||
                            TextUtils.isEmpty(node.getAttributes().getUrl()))){
                        iterator.remove();
                    }else{
                        // The child's level is read back from the parent after setLevel above, so
                        // each level is the parent's plus one.
                        setTreeNodeLevel1(node,root.getLevel() + 1);
                    }
                }
            }
        }
        return root;
    }

    /**
     * Sets the level of a single node only. Its children are left as they are, and null is
     * returned unchanged.
     */
    private TreeNode setTreeNodeLevel(final TreeNode node,int level){
        if (node != null) {
            node.setLevel(level);
        }
        return node;
    }

}
