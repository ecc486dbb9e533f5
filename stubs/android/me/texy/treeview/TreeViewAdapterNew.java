/*
 * Stand-in for the app's own form of the me.texy TreeView library's TreeViewAdapterNew: a
 * RecyclerView adapter that shows the nodes under a root as rows (a node's children follow it
 * while it is expanded), fills each row through the node view factory's binder, and by default
 * folds or unfolds a row with children when it is tapped. The subclass's convert runs last, so it
 * may replace that row listener. refreshView re-reads the tree (e.g. after nodes were added).
 */
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public abstract class TreeViewAdapterNew extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final TreeNode mRoot;
    private final BaseNodeViewFactory mBaseNodeViewFactory;
    private final List<TreeNode> mRows = new ArrayList<>();

    public TreeViewAdapterNew(Context context, TreeNode root, BaseNodeViewFactory baseNodeViewFactory) {
        mContext = context;
        mRoot = root;
        mBaseNodeViewFactory = baseNodeViewFactory;
        addRows(mRoot);
    }

    public abstract void convert(BaseViewHolder holder, TreeNode node);

    public void refreshView() {
        mRows.clear();
        addRows(mRoot);
        notifyDataSetChanged();
    }

    private void addRows(TreeNode parent) {
        if (parent.getChildren() == null) {
            return;
        }
        for (TreeNode node : parent.getChildren()) {
            mRows.add(node);
            if (node.isExpanded()) {
                addRows(node);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).getLevel();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int level) {
        View view = LayoutInflater.from(mContext)
                .inflate(mBaseNodeViewFactory.getNodeLayoutId(level), parent, false);
        return new NodeViewHolder(view, mBaseNodeViewFactory.getNodeViewBinder(view, level));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final TreeNode node = mRows.get(position);
        ((NodeViewHolder) holder).mBinder.bindView(node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.hasChildren()) {
                    node.setExpanded(!node.isExpanded());
                    refreshView();
                }
            }
        });
        convert(holder, node);
    }

    private static class NodeViewHolder extends BaseViewHolder {

        private final BaseNodeViewBinder mBinder;

        NodeViewHolder(View view, BaseNodeViewBinder binder) {
            super(view);
            mBinder = binder;
        }
    }
}
