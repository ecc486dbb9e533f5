/*
 * Stand-in for the app's own form of the me.texy TreeView library's CheckableNodeViewBinder: a
 * row binder with a check box that shows the node's selected state; a tap sets the new state on
 * the node and every node under it, and the list's rows show it.
 */
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** The id of the row's check box (a CompoundButton). */
    public abstract int getCheckableViewId();

    /** Fills the rest of the row. */
    public abstract void bindCheckableView(TreeNode treeNode);

    @Override
    public void bindView(final TreeNode treeNode) {
        final CompoundButton checkable = view.findViewById(getCheckableViewId());
        checkable.setChecked(treeNode.isSelected());
        checkable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                treeNode.setSelected(checkable.isChecked());
                for (TreeNode node : TreeHelper.getAllNodes(treeNode)) {
                    node.setSelected(checkable.isChecked());
                }
                if (view.getParent() instanceof RecyclerView) {
                    ((RecyclerView) view.getParent()).getAdapter().notifyDataSetChanged();
                }
            }
        });
        bindCheckableView(treeNode);
    }
}
