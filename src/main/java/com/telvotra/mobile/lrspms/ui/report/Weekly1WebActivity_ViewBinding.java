/*
 * Connects Weekly1WebActivity's web view, progress bar and week spinner fields to the views with
 * matching ids, and clears them again on unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. Each lookup is required and is
 * checked against the field's type.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.widget.WebProgressBar;

public class Weekly1WebActivity_ViewBinding implements Unbinder {
  private Weekly1WebActivity target;

  public Weekly1WebActivity_ViewBinding(Weekly1WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Weekly1WebActivity_ViewBinding(Weekly1WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.top_progress, "field 'webProgressBar'", WebProgressBar.class);
    target.weekSpinner = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'weekSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    Weekly1WebActivity target = this.target;
    // A second unbind fails here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webProgressBar = null;
    target.weekSpinner = null;
  }
}
