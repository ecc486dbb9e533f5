/*
 * Binds SecondMenuActivity's menu RecyclerView from the view tree into its mRvMenu field, and
 * clears that field again on unbind.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class SecondMenuActivity_ViewBinding implements Unbinder {
  private SecondMenuActivity target;

  @UiThread
  public SecondMenuActivity_ViewBinding(SecondMenuActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required rv_menu lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondMenuActivity_ViewBinding(SecondMenuActivity target, View source) {
    this.target = target;

    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecondMenuActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMenu = null;
  }
}
