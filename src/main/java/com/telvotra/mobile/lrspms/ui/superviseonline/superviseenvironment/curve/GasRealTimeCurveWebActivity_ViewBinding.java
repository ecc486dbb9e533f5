/*
 * Binds the activity's webView and webProgressBar fields to the views with ids web_view and
 * top_progress, by default searching the window's decor view, and clears both fields again on
 * unbind.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;

public class GasRealTimeCurveWebActivity_ViewBinding implements Unbinder {
  private GasRealTimeCurveWebActivity target;

  public GasRealTimeCurveWebActivity_ViewBinding(GasRealTimeCurveWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasRealTimeCurveWebActivity_ViewBinding(GasRealTimeCurveWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.top_progress, "field 'webProgressBar'", WebProgressBar.class);
  }

  @Override
  public void unbind() {
    GasRealTimeCurveWebActivity target = this.target;
    // unbind can run once only; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webProgressBar = null;
  }
}
