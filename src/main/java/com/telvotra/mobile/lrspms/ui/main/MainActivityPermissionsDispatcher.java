/*
 * Runs MainActivity.checkLoginStatus only once both the external-storage write and phone-state
 * permissions are held, asking for them first when they are not. Request code 2 ties the system's
 * reply back to that call. A reply with any denied permission, or with another request code, does
 * nothing, so no login check runs.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_CHECKLOGINSTATUS = 2;

  private static final String[] PERMISSION_CHECKLOGINSTATUS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void checkLoginStatusWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKLOGINSTATUS)) {
      target.checkLoginStatus();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOGINSTATUS, REQUEST_CHECKLOGINSTATUS);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKLOGINSTATUS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkLoginStatus();
      }
      break;
      default:
      break;
    }
  }
}
