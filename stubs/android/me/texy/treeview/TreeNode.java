/*
 * Stand-in for the app's own form of the me.texy TreeView library's TreeNode: one node of a tree
 * that Gson fills from the server (id, text, children, attributes, mineStatus) and that the list
 * shows (level, selected and expanded are kept on the client). There are no parent links, and
 * children stay null until the server sends them or addChild makes the list.
 */
package me.texy.treeview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable {

    private String id;
    private String text;
    private List<TreeNode> children;
    private Mine attributes;
    private String mineStatus;

    private int level;
    private boolean selected;
    /** Nodes start expanded; a tap on a row with children folds or unfolds it. */
    private boolean expanded = true;
    private boolean isRoot;

    public TreeNode() {
    }

    /** The invisible top of a tree shown by TreeViewAdapterNew: level 0, always expanded. */
    public static TreeNode root() {
        TreeNode root = new TreeNode();
        root.isRoot = true;
        return root;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void addChild(TreeNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    /** The list as it is: null when the server sent none and nothing was added. */
    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Mine getAttributes() {
        return attributes;
    }

    public String getMineStatus() {
        return mineStatus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
