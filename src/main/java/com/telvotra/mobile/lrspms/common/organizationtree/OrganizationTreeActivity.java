/*
 * Shows an organization tree in a RecyclerView and returns the user's choice to the calling
 * activity through setResult. onCreate reads the tree type and an optional serialized tree from
 * the intent, builds a root from TreeNode.root() and an adapter over it, then either shows the
 * passed tree at once or asks OrganizationTreePresenter to load one, which answers through
 * setTreeNodeOrganization followed by conditionNotifyDataSetChanged. With tree type 1, tapping any
 * row returns that organization; otherwise tapping a row that carries a mine id returns that mine.
 * In either mode the R.id.sure menu item returns all selected nodes as comma-joined lists.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.TreeViewAdapterNew;
import me.texy.treeview.helper.TreeHelper;

public class OrganizationTreeActivity extends BaseActivity implements OrganizationTreeContract.View {
    /**
     * Intent extra key for the tree type. Any value other than TREE_TYPE_ORGANIZATION puts the
     * screen in mine-picking mode, including the 0 that is used when the extra is absent.
     */
    public static final String TREE_TYPE = "treeType";
    public static final int TREE_TYPE_ORGANIZATION = 1;

    /**
     * Result extra keys. ORGANIZATION_ID and TREE_LEVEL are only set by a row tap in organization
     * mode, and MINE_ID only by a row tap in mine mode or by the menu item. MINE_NAME is set in
     * every result.
     */
    public static final String ORGANIZATION_ID = "organizationId";
    public static final String MINE_ID = "mineId";
    public static final String MINE_NAME = "mineName";
    public static final String TREE_LEVEL = "treeLevel";

    @Inject
    Dialog mDialog;
    @Inject
    OrganizationTreePresenter mPresenter;
    @Inject
    SharedPreferences mSharedPreferences;
    @BindView(R.id.rv_organization)
    RecyclerView mRvOrganization;
    /**
     * Adapter over mRootOrganization. It stays null until initTree runs, and
     * conditionNotifyDataSetChanged checks for that before it touches the tree.
     */
    private TreeViewAdapterNew mAdapterConditionOrganization;
    private TreeNode mTreeNodeOrganization;//组织机构树节点
    private TreeNode mRootOrganization;//组织机构树的根节点

    /**
     * Mine id of the last tapped row in mine mode, read just before it is put into the result.
     */
    private String currentMineId;
    private int treeType;//树的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_organization_tree ,
                getString(R.string.organization_tree_title));
        // getBundle must run before initTree, because treeType chooses the node view factory and
        // the click behaviour set up there.
        getBundle();
        initView();
        initTree();
        // A tree passed in the intent is shown directly and no query is made; otherwise the
        // presenter loads one and calls back into this activity.
        if(mTreeNodeOrganization == null ) {
            mPresenter.queryOrganization();
        }else{
            conditionNotifyDataSetChanged();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOrganization.setLayoutManager(linearLayoutManager);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                treeType = bundle.getInt(TREE_TYPE);
                mTreeNodeOrganization = (TreeNode) bundle.getSerializable("tree");
            }
        }
    }

    private void initTree() {
        mRootOrganization = TreeNode.root();
        // Organization mode uses factory 1, and every other tree type uses factory 2.
        MyNodeViewFactory myNodeViewFactory = treeType == TREE_TYPE_ORGANIZATION ? new MyNodeViewFactory(1) :  new MyNodeViewFactory(2);
        TreeView treeView = new TreeView(mRootOrganization, this,myNodeViewFactory);
        treeView.setItemAnimator(mRvOrganization);

        // convert runs for each bound row. It colours the text by status and attaches the click
        // that builds the result.
        mAdapterConditionOrganization = new TreeViewAdapterNew(this,mRootOrganization,treeView.getBaseNodeViewFactory()) {
            @Override
            public void convert(BaseViewHolder holder, TreeNode node) {
                // Rows whose status is "报警" get yellow text and rows with "断线" get red text. Any
                // other status, or an empty one, leaves the colour as the holder already has it.
                if(!TextUtils.isEmpty(node.getMineStatus())){
                    switch (node.getMineStatus()){
                        case "报警" :
                            holder.setTextColor(R.id.node_name_view,Color.YELLOW);
                            break;
                        case  "断线" :
                            holder.setTextColor(R.id.node_name_view, Color.RED);
                            break;
                            default:
                    }
                }
                if(treeType == TREE_TYPE_ORGANIZATION){

                    // In organization mode every row can be picked. The result carries the node's
                    // id, text and level, so a level 2 node sets TREE_LEVEL to 2, and then the
                    // activity closes.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra(ORGANIZATION_ID,node.getId());
                            intent.putExtra(MINE_NAME,node.getText());
                            intent.putExtra(TREE_LEVEL,node.getLevel());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                }else{
                 // In mine mode only rows whose attributes hold a non-empty mine id get a click
                 // listener, so other rows cannot be picked by tapping.
                 String mineId = node.getAttributes() == null ? "" : node.getAttributes().getMineId();
                 if(!TextUtils.isEmpty(mineId)){
                     holder.itemView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                         currentMineId = node.getAttributes().getMineId();
                         Intent intent = new Intent();
                         // The id is wrapped in single quotes, so mine id A1 is returned as 'A1'.
                         // This is the same form the menu item uses for each id.
                         intent.putExtra(MINE_ID, "'"+currentMineId+"'");
                         intent.putExtra(MINE_NAME, node.getText());
                         setResult(RESULT_OK, intent);
                         finish();
                         }
                     });
                 }
                }
            }
        };
        mRvOrganization.setAdapter(mAdapterConditionOrganization);

    }
    @Override
    public void initInject() {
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
        // Returns this activity. The weak reference is read right away, while the activity is
        // still strongly held by the call, so it cannot yield null here.
        return new WeakReference<Context>(this).get();
    }

    @Override
    public void showDialog() {
        if(mDialog != null){
            mDialog.show();
        }
    }

    @Override
    public void conditionNotifyDataSetChanged() {
        // Expects setTreeNodeOrganization to have stored the tree first. It adds the stored node
        // as a child of the root and redraws the list; before initTree has run, it does nothing.
        if(mAdapterConditionOrganization != null){
            mRootOrganization.addChild(mTreeNodeOrganization);
            mAdapterConditionOrganization.refreshView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organization_tree, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
       // Only the R.id.sure item builds a result, but every item is still passed on to the
       // superclass.
       if(item.getItemId() == R.id.sure){
            List<String> listMineIds = new ArrayList<>();
            List<String> listMineNames = new ArrayList<>();
            // TreeHelper.getSelectedNodes collects the selected nodes under the root. A name is
            // kept only when it is non-empty, and an id only when the node has attributes with a
            // non-empty mine id, so the two lists can differ in length.
            List<TreeNode> list = TreeHelper.getSelectedNodes(mRootOrganization);
            if(list != null && list.size() > 0){
                for(int i = 0;i< list.size();i++){
                    TreeNode treeNode = list.get(i);
                    if (!TextUtils.isEmpty(treeNode.getText())){
                        listMineNames.add(treeNode.getText());
                    }
                    Mine mine = treeNode.getAttributes();
                    if(mine != null){
                        if (!TextUtils.isEmpty(mine.getMineId())) {
                            listMineIds.add("'"+mine.getMineId()+"'");
                        }
                    }
                }
            }
            Intent intent = new Intent();
            // List.toString gives "['A1', 'B2']". Cutting between the brackets and removing spaces
            // yields "'A1','B2'". Removing spaces also strips spaces inside names, and an empty
            // selection yields empty strings while still returning RESULT_OK.
            String mineIds = listMineIds.toString();
            String mineNames = listMineNames.toString();
            intent.putExtra(MINE_ID,mineIds.substring(mineIds.indexOf("[") + 1 ,mineIds.indexOf("]")).replace(" ",""));
            intent.putExtra(MINE_NAME,mineNames.substring(mineNames.indexOf("[") + 1 ,mineNames.indexOf("]")).replace(" ",""));
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTreeNodeOrganization(TreeNode treeNode) {
        this.mTreeNodeOrganization = treeNode;
    }

    @Override
    public void dismissDialog() {
        // Dismisses only while the dialog is showing, so a repeated call does nothing.
        if (mDialog != null && mDialog.isShowing())  mDialog.dismiss();
    }

    @Override
    public void startToLogin() {
        // Shown when the query fails. Pressing OK sets pref_is_login to false and starts
        // LoginActivity with NEW_TASK and CLEAR_TASK, so the current task, this screen included,
        // is cleared and login becomes the root of a fresh task.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.settings_prompt))
                .setMessage(getString(R.string.settings_login_out_time))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mSharedPreferences.edit().putBoolean("pref_is_login", false).apply();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                })
                .show();
    }

}
