/*
 * Binds the activity's RecyclerView field to the view with id rv_content, searching from the given
 * root, or from the window's decor view when only the activity is passed. unbind clears the field
 * and the stored target.
 */
package com.telvotra.mobile.lrspms.common.sensorTypeTree;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class SensorTypeTreeActivity_ViewBinding implements Unbinder {
  private SensorTypeTreeActivity target;

  public SensorTypeTreeActivity_ViewBinding(SensorTypeTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorTypeTreeActivity_ViewBinding(SensorTypeTreeActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SensorTypeTreeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
