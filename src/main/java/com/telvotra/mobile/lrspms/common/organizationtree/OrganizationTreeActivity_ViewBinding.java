/*
 * Binds the RecyclerView field of OrganizationTreeActivity and releases it again.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class OrganizationTreeActivity_ViewBinding implements Unbinder {
  private OrganizationTreeActivity target;

  public OrganizationTreeActivity_ViewBinding(OrganizationTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationTreeActivity_ViewBinding(OrganizationTreeActivity target, View source) {
    this.target = target;

    // Looks up R.id.rv_organization in the given view, by default the window's decor view, and
    // fails if that view is missing or is not a RecyclerView.
    target.mRvOrganization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'mRvOrganization'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationTreeActivity target = this.target;
    // unbind clears the field once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrganization = null;
  }
}
