/*
 * Loads the sensor type tree from ApiService and hands it to the view. querySensorType runs only
 * with a network connection. It shows the dialog and fetches off the main thread. It keeps the
 * first root node of a non-empty answer and numbers every node's level by depth. Then, on the main
 * thread, it passes the tree to the view and asks it to redraw. An error closes the dialog, calls
 * startToLogin and shows a toast with the error text; completion closes the dialog.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import android.widget.Toast;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;

public class SensorTypeTreePresenter extends AbsBasePresenter<SensorTypeTreeContract.View> implements SensorTypeTreeContract.Presenter{

    private ApiService mApiService;

    @Inject
    public SensorTypeTreePresenter(ApiService apiService){
        this.mApiService = apiService;
    }

    @Override
    public void querySensorType() {

        // Without a network connection, nothing is shown or requested and the view gets no
        // callback.
        if (true == NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showDialog();

            Observable<List<TreeNode>> sensorTypeTreeResultObservable = mApiService.querySensorType();

            // The request runs on a new thread, and results switch back to the main thread before
            // any view call, since the view and Toast touch the UI.
            sensorTypeTreeResultObservable.subscribeOn(Schedulers.newThread())
                    // An empty answer shows an empty tree: it completes without a tree.
                    .filter(new Predicate<List<TreeNode>>() {
                        @Override
                        public boolean test(List<TreeNode> nodeList) throws Exception {
                            return !nodeList.isEmpty();
                        }
                    })
                    .map(new Function<List<TreeNode>, TreeNode>() {
                        @Override
                        public TreeNode apply(List<TreeNode> nodeList) throws Exception {
                            // Only the first node of the list is kept; any further nodes are
                            // dropped. The kept node gets level 1.
                            return setTreeNodeLevel(nodeList.get(0), 1);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TreeNode>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is handed to the base presenter through registerRx.
                            registerRx(d);
                        }

                        @Override
                        public void onNext(TreeNode treeNode) {
                            if (null != treeNode) {
                                mView.setTreeNodeSensorType(treeNode);
                                mView.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissDialog();
                            mView.startToLogin();
                            // The toast uses the view's context, so the view must still be
                            // attached when an error arrives.
                            Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext has delivered the single mapped tree, if any.
                            mView.dismissDialog();
                        }
                    });

        }
    }

    /**
     * 三级树需要给第二级设置Level
     * @param treeNodeSensorType
     * @return
     */
    private TreeNode setTreeNodeLevel(TreeNode treeNodeSensorType) {
        if (null != treeNodeSensorType) {
            treeNodeSensorType.setLevel(1);
            List<TreeNode> children = treeNodeSensorType.getChildren();
            if (null != children) {
                for (TreeNode child : children) {
                    child.setLevel(2);
                }
            }
        }
        return treeNodeSensorType;
    }

    /**
     * Sets the level on a node and recursively on all its descendants, each child one more than
     * its parent. For a root at 1 with child A and grandchild B, A gets 2 and B gets 3. A null
     * node is returned as null, and a null child list stops the descent.
     */
    private TreeNode setTreeNodeLevel(TreeNode treeNodeSensorType, int level) {
        if (null != treeNodeSensorType) {
            treeNodeSensorType.setLevel(level);
            List<TreeNode> children = treeNodeSensorType.getChildren();
            if (null != children) {
                for (TreeNode child : children) {
                    setTreeNodeLevel(child, treeNodeSensorType.getLevel() + 1);
                }
            }
        }

        return treeNodeSensorType;
    }
}
