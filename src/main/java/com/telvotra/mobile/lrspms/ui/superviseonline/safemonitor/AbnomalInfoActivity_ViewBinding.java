/*
 * Binds the fifteen TextView fields of AbnomalInfoActivity to views found by id, and later
 * releases them. The constructor looks up each id under a root view and assigns the result to the
 * matching field of the target. unbind nulls those fields and forgets the target, so a binding can
 * be released only once.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

public class AbnomalInfoActivity_ViewBinding implements Unbinder {
  private AbnomalInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public AbnomalInfoActivity_ViewBinding(AbnomalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbnomalInfoActivity_ViewBinding(AbnomalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.tvSensorNo = Utils.findRequiredViewAsType(source, R.id.tv_sensor_no, "field 'tvSensorNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvValueType = Utils.findRequiredViewAsType(source, R.id.tv_value_type, "field 'tvValueType'", TextView.class);
    target.tvSensorType = Utils.findRequiredViewAsType(source, R.id.tv_sensor_type, "field 'tvSensorType'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvMeasureMax = Utils.findRequiredViewAsType(source, R.id.tv_measure_max, "field 'tvMeasureMax'", TextView.class);
    target.tvMeasureMin = Utils.findRequiredViewAsType(source, R.id.tv_measure_min, "field 'tvMeasureMin'", TextView.class);
    target.tvUpPowerCut = Utils.findRequiredViewAsType(source, R.id.tv_up_power_cut, "field 'tvUpPowerCut'", TextView.class);
    target.tvUpPowerRestore = Utils.findRequiredViewAsType(source, R.id.tv_up_power_restore, "field 'tvUpPowerRestore'", TextView.class);
    target.tvUpWarn = Utils.findRequiredViewAsType(source, R.id.tv_up_warn, "field 'tvUpWarn'", TextView.class);
    target.tvUpSafe = Utils.findRequiredViewAsType(source, R.id.tv_up_safe, "field 'tvUpSafe'", TextView.class);
    target.tvDownWarn = Utils.findRequiredViewAsType(source, R.id.tv_down_warn, "field 'tvDownWarn'", TextView.class);
    target.tvDownSafe = Utils.findRequiredViewAsType(source, R.id.tv_down_safe, "field 'tvDownSafe'", TextView.class);
    target.tvDownPowerCut = Utils.findRequiredViewAsType(source, R.id.tv_down_power_cut, "field 'tvDownPowerCut'", TextView.class);
    target.tvDownPowerRestore = Utils.findRequiredViewAsType(source, R.id.tv_down_power_restore, "field 'tvDownPowerRestore'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnomalInfoActivity target = this.target;
    // A null target means unbind already ran; the target is cleared on the next line, so any
    // second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; a setDataToUi call after
    // this point would fail on a null TextView.
    target.tvSensorNo = null;
    target.tvLocation = null;
    target.tvValueType = null;
    target.tvSensorType = null;
    target.tvUnit = null;
    target.tvMeasureMax = null;
    target.tvMeasureMin = null;
    target.tvUpPowerCut = null;
    target.tvUpPowerRestore = null;
    target.tvUpWarn = null;
    target.tvUpSafe = null;
    target.tvDownWarn = null;
    target.tvDownSafe = null;
    target.tvDownPowerCut = null;
    target.tvDownPowerRestore = null;
  }
}
