/*
 * Lets the user pick sensor types from a tree and returns the picked ids and names to the calling
 * screen as result extras. onCreate either shows a tree passed in the launching intent under the
 * key "tree", or asks the presenter to load one. A loaded tree arrives through
 * setTreeNodeSensorType, followed by notifyDataSetChanged. Both paths put the tree under a fixed
 * root that the adapter displays. Tapping the menu item with id sure collects the selected nodes
 * from that root, joins their ids and names into comma-separated strings and finishes with
 * RESULT_OK.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.multileveltree.MyNodeViewFactory;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.TreeViewAdapterNew;
import me.texy.treeview.helper.TreeHelper;

public class SensorTypeTreeActivity extends BaseActivity implements SensorTypeTreeContract.View {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @Inject
    SensorTypeTreePresenter mPresenter;
    @Inject
    Dialog mDialog;

    public static final String SENSOR_TYPE_ID = "sensorTypeId";
    public static final String SENSOR_TYPE_NAME = "sensorTypeName";
    /**
     * Root with no text, created in initTree. The adapter and the selection lookup both start from
     * it, and the shown tree hangs beneath it as a child.
     */
    private TreeNode mRoot;
    private TreeViewAdapterNew mAdapter;
    /**
     * Tree to show, either read from the intent extras or delivered by the presenter.
     * notifyDataSetChanged attaches it under mRoot.
     */
    private TreeNode mTreeNode;
    private String currentSensorTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_sensor_type_tree, getString(R.string.supervise_safe_monitor_tree_sensor_type_title));
        // Must run before the null check below, since it decides whether a query is needed.
        // mPresenter must already be injected by initInject.
        getBundle();
        initView();
        // The adapter must exist before notifyDataSetChanged runs, because that method does
        // nothing while mAdapter is null and the tree would never appear.
        initTree();
        if (null == mTreeNode) {
            mPresenter.querySensorType();
        } else {
            notifyDataSetChanged();
        }

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing "tree" key gives null, which makes onCreate ask the presenter instead.
                // A present value must be a TreeNode or the cast fails.
                mTreeNode = (TreeNode) bundle.getSerializable("tree");
            }
        }
    }

    private void initTree() {
        mRoot = TreeNode.root();
        MyNodeViewFactory nodeViewFactory = new MyNodeViewFactory(3);
        TreeView treeView = new TreeView(mRoot, this, nodeViewFactory);
        treeView.setItemAnimator(mRvContent);
        mAdapter = new TreeViewAdapterNew(this, mRoot, treeView.getBaseNodeViewFactory()) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, TreeNode treeNode) {

            }
        };
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void initInject() {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organization_tree, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sure) {
            List<String> sensorTypeIdList = new ArrayList<>();
            List<String> sensorTypeNameList = new ArrayList<>();
            List<TreeNode> selectedNodes = TreeHelper.getSelectedNodes(mRoot);
            // Nodes with an empty text or id are left out of the matching list only, so the two
            // lists can differ in length.
            if (null != selectedNodes && selectedNodes.size() > 0) {
                for (int i = 0; i < selectedNodes.size(); i++) {
                    TreeNode node = selectedNodes.get(i);
                    if (null != node) {
                        if (!TextUtils.isEmpty(node.getText())) {
                            sensorTypeNameList.add(node.getText());
                        }
                        if (!TextUtils.isEmpty(node.getId())) {
                            // Each id is wrapped in single quotes before joining.
                            sensorTypeIdList.add("'" + node.getId() + "'");
                        }
                    }
                }
            }
            Intent data = new Intent();
            // List toString gives "['7', '12']" for ids 7 and 12; cutting between the brackets and
            // removing spaces gives "'7','12'". No selection gives "[]" and so an empty string.
            // Spaces inside a name are removed too, so "Water level" becomes "Waterlevel".
            String sensorTypeIds = sensorTypeIdList.toString();
            String sensorTypeNames = sensorTypeNameList.toString();
            sensorTypeIds = sensorTypeIds.substring(sensorTypeIds.indexOf("[") + 1, sensorTypeIds.indexOf("]")).replace(" ", "");
            sensorTypeNames = sensorTypeNames.substring(sensorTypeNames.indexOf("[") + 1, sensorTypeNames.indexOf("]")).replace(" ", "");
            data.putExtra(SENSOR_TYPE_ID, sensorTypeIds);
            data.putExtra(SENSOR_TYPE_NAME, sensorTypeNames);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        // The base handler still runs for the sure item after finish, and for every other item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // Each call appends mTreeNode as a new child of mRoot before the adapter redraws from
            // the root.
            mRoot.addChild(mTreeNode);
            mAdapter.refreshView();
        }
    }

    @Override
    public void setTreeNodeSensorType(TreeNode treeNode) {
        this.mTreeNode = treeNode;
    }

    @Override
    public void dismissDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    @Override
    public void startToLogin() {

    }
}
