/*
 * Stand-in for the app's own form of the me.texy TreeView library's TreeView: holds a tree's root,
 * the node view factory its rows are made with, and sets up the list's item animator.
 */
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {

    private final TreeNode mRoot;
    private final Context mContext;
    private final BaseNodeViewFactory mBaseNodeViewFactory;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory baseNodeViewFactory) {
        mRoot = root;
        mContext = context;
        mBaseNodeViewFactory = baseNodeViewFactory;
    }

    public BaseNodeViewFactory getBaseNodeViewFactory() {
        return mBaseNodeViewFactory;
    }

    public void setItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
