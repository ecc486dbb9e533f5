/*
 * Gates two LoginActivity calls behind runtime permissions. The key fetch needs storage write
 * access, and the startup call needs three permissions. Each check either calls straight through
 * or asks Android with its own request code, and the activity forwards the answer to
 * onRequestPermissionsResult. For the key fetch, the credentials wait in one static pending
 * request that runs on grant and is cleared after any answer.
 */
package com.telvotra.mobile.lrspms.ui.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  /**
   * The result handler switches on these request codes, so they must stay distinct.
   */
  private static final int REQUEST_GETPUBLICKEY = 0;

  private static final int REQUEST_REQUESTPERMISSION = 1;

  private static final String[] PERMISSION_GETPUBLICKEY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.INSTALL_PACKAGES", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  /**
   * Only one pending key fetch exists at a time. A second request before the answer replaces the
   * first, and a denial clears it, which drops that login attempt.
   */
  private static GrantableRequest PENDING_GETPUBLICKEY;

  private LoginActivityPermissionsDispatcher() {
  }

  static void getPublicKeyWithPermissionCheck(LoginActivity target, String userName, String password) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPUBLICKEY)) {
      target.getPublicKey(userName, password);
    } else {
      PENDING_GETPUBLICKEY = new LoginActivityGetPublicKeyPermissionRequest(target, userName, password);
      ActivityCompat.requestPermissions(target, PERMISSION_GETPUBLICKEY, REQUEST_GETPUBLICKEY);
    }
  }

  static void requestPermissionWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPUBLICKEY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          GrantableRequest request = PENDING_GETPUBLICKEY;
          if (request != null) {
            request.grant();
          }
        }
        PENDING_GETPUBLICKEY = null;
        break;
      case REQUEST_REQUESTPERMISSION:
        // The startup request stores nothing, so a grant only calls the empty requestPermission
        // and a denial has no effect.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermission();
        }
        break;
      default:
        break;
    }
  }

  private static final class LoginActivityGetPublicKeyPermissionRequest implements GrantableRequest {
    /**
     * Holds the activity weakly so a pending request keeps no destroyed screen alive. proceed and
     * grant do nothing once the activity is gone.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private final String userName;

    private final String password;

    private LoginActivityGetPublicKeyPermissionRequest(LoginActivity target, String userName,
        String password) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
      this.userName = userName;
      this.password = password;
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPUBLICKEY, REQUEST_GETPUBLICKEY);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.getPublicKey(userName, password);
    }
  }
}
