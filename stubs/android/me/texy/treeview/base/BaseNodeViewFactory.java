/*
 * Stand-in for the app's own form of the me.texy TreeView library's BaseNodeViewFactory: says
 * which row layout a node of a given level uses and makes the binder that fills such a row.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    /** The layout of the rows for nodes of this level. */
    public abstract int getNodeLayoutId(int level);

    /** A binder for a row view inflated from getNodeLayoutId(level). */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
