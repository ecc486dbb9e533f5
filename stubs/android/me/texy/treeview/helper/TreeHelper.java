/*
 * Stand-in for the app's own form of the me.texy TreeView library's TreeHelper: collects the
 * nodes under a root, parents before their children, following the children lists only (trees
 * built by Gson have no parent links and may have null children).
 */
package me.texy.treeview.helper;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

public class TreeHelper {

    /** Every node under root (root itself excluded), in a new list the caller may change. */
    public static List<TreeNode> getAllNodes(TreeNode root) {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, false, nodes);
        return nodes;
    }

    /** The selected nodes under root (root itself excluded). */
    public static List<TreeNode> getSelectedNodes(TreeNode root) {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, true, nodes);
        return nodes;
    }

    private static void collect(TreeNode node, boolean selectedOnly, List<TreeNode> nodes) {
        if (node == null || node.getChildren() == null) {
            return;
        }
        for (TreeNode child : node.getChildren()) {
            if (!selectedOnly || child.isSelected()) {
                nodes.add(child);
            }
            collect(child, selectedOnly, nodes);
        }
    }
}
