/*
 * Stand-in for the app's own form of the me.texy TreeView library's BaseNodeViewBinder: fills one
 * row view with a node each time the row is bound.
 */
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder {

    protected final View view;

    public BaseNodeViewBinder(View itemView) {
        view = itemView;
    }

    public abstract void bindView(TreeNode treeNode);
}
