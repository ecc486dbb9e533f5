/*
 * Binds LoginActivity's login-screen widgets into its fields when constructed and undoes all of it
 * in unbind. The constructor finds each widget by id in the source view and fails at once if an id
 * is missing or has the wrong type. It also keeps the two button views, because their click
 * listeners must be removed after the activity's fields are nulled. BaseActivity calls unbind from
 * onDestroy.
 */
package com.telvotra.mobile.lrspms.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

/**
 * Binds the account and password fields, the password toggle and the two buttons. Both buttons
 * send their clicks to onViewClicked, which tells them apart by view id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulling this in unbind is what marks the bindings as cleared.
   */
  private LoginActivity target;

  private View mBtnLoginView;
  private View mBtnServerAddressView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each button is first found as a plain View so its listener can be set, then cast for the
    // typed field.
    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTbtn_password = Utils.findRequiredViewAsType(source, R.id.tbtn_password, "field 'mTbtn_password'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_server_address, "field 'mBtnServerAddress' and method 'onViewClicked'");
    target.mBtnServerAddress = Utils.castView(view, R.id.btn_server_address, "field 'mBtnServerAddress'", Button.class);
    mBtnServerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTbtn_password = null;
    target.mBtnServerAddress = null;

    // Removing the listeners stops the views from calling into an activity that is being
    // destroyed.
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mBtnServerAddressView.setOnClickListener(null);
    mBtnServerAddressView = null;
  }
}
