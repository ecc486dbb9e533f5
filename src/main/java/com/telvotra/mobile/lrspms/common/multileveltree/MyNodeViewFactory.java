package com.telvotra.mobile.lrspms.common.multileveltree;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * 多级树的节点视图工厂。
 * mode 1: plain rows (automation, video, organization picking); mode 2 (mine picking) and mode 3
 * (sensor types): rows with a check box. Each row shows the node's text in node_name_view,
 * indented by the node's level, with an arrow on rows that have children.
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {

    private static final int INDENT_DP = 20;

    private final int mMode;

    public MyNodeViewFactory(int mode) {
        mMode = mode;
    }

    @Override
    public int getNodeLayoutId(int level) {
        return mMode == 1 ? R.layout.item_tree_node : R.layout.item_tree_node_checkable;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        if (mMode == 1) {
            return new NodeViewBinder(view);
        }
        return new CheckableViewBinder(view);
    }

    /**
     * Fills the name, the arrow and the indent. The name's colour is put back each time, since a
     * reused row may have been recoloured (e.g. by the organization tree's status colours).
     */
    private static void bindRow(View view, int paddingLeft, ColorStateList textColors, TreeNode node) {
        TextView nameView = view.findViewById(R.id.node_name_view);
        nameView.setText(node.getText());
        nameView.setTextColor(textColors);

        ImageView arrowView = view.findViewById(R.id.node_arrow_view);
        if (node.hasChildren()) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(node.isExpanded()
                    ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
        }

        int indent = (int) (INDENT_DP * view.getResources().getDisplayMetrics().density);
        view.setPadding(paddingLeft + indent * Math.max(node.getLevel() - 1, 0),
                view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    private static class NodeViewBinder extends BaseNodeViewBinder {

        private final int mPaddingLeft;
        private final ColorStateList mTextColors;

        NodeViewBinder(View itemView) {
            super(itemView);
            mPaddingLeft = itemView.getPaddingLeft();
            mTextColors = ((TextView) itemView.findViewById(R.id.node_name_view)).getTextColors();
        }

        @Override
        public void bindView(TreeNode treeNode) {
            bindRow(view, mPaddingLeft, mTextColors, treeNode);
        }
    }

    private static class CheckableViewBinder extends CheckableNodeViewBinder {

        private final int mPaddingLeft;
        private final ColorStateList mTextColors;

        CheckableViewBinder(View itemView) {
            super(itemView);
            mPaddingLeft = itemView.getPaddingLeft();
            mTextColors = ((TextView) itemView.findViewById(R.id.node_name_view)).getTextColors();
        }

        @Override
        public int getCheckableViewId() {
            return R.id.node_check_view;
        }

        @Override
        public void bindCheckableView(TreeNode treeNode) {
            bindRow(view, mPaddingLeft, mTextColors, treeNode);
        }
    }
}
