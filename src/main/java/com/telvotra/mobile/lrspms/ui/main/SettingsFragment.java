/*
 * Shows the settings page inside MainActivity, with a logout entry and an app version entry. In
 * onCreate it borrows the API service, loading dialog and preferences from the hosting
 * MainActivity, so it must be added to a MainActivity. Tapping logout asks for confirmation and
 * sends the stored account and password to the logout call. On success it wipes local login state
 * and restarts at LoginActivity in a cleared task. Tapping the version entry starts an update
 * check.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.telvotra.mobile.appframe.utils.SpUtil;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.LoginOutResult;
import com.telvotra.mobile.lrspms.model.bean.UserInfo;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.loveplusplus.update.UpdateChecker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.litepal.crud.DataSupport;

public class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener {


    /**
     * Keys of the two preferences in pref_settings that onPreferenceTreeClick handles itself.
     */
    public static final String PREF_LOGOUT = "pref_logout";
    public static final String PREF_VERSION_NAME = "pref_version_name";

    ApiService mApiService;
    private SharedPreferences mSharedPreferences;
    Dialog mDialog;
    // The logout request, disposed when the page is destroyed.
    private Disposable mDisposable;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        // These casts throw ClassCastException when the host is not MainActivity. The fields must
        // be set before any click, since the logout handler uses them.
        mApiService = ((MainActivity) getActivity()).mApiService;
        mDialog = ((MainActivity) getActivity()).mDialog;
        mSharedPreferences = ((MainActivity) getActivity()).mSharedPreferences;

        Preference preference = findPreference(PREF_VERSION_NAME);
        // If getVersionName fails it returns an empty name, and the label is still shown with no
        // number after it.
        String summary = "当前版本：" + getVersionName(getActivity());
        preference.setSummary(summary);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {

        // Accepts every change, so each new value is stored as given.
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, final Preference preference) {
        // Handles the two keys itself and returns true so the click is consumed; any other
        // preference falls back to default handling.
        String key = preference.getKey();
        if (TextUtils.equals(key, PREF_LOGOUT)) {

            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.settings_prompt))
                    .setMessage(getString(R.string.settings_logout_summary))
                    .setIcon(android.R.drawable.ic_dialog_info).setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog stays up until onComplete or onError closes it.
                            showLoading();
                            String account = mSharedPreferences.getString("account", "");
                            String password = mSharedPreferences.getString("password", "");
                            mApiService.loginOut(account, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<LoginOutResult>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            mDisposable = d;
                                        }

                                        @Override
                                        public void onNext(LoginOutResult loginOutResult) {
                                            // Only a reply whose msg is exactly "1" logs out; any
                                            // other reply leaves the user signed in, and only the
                                            // dialog closes in onComplete.
                                            if (loginOutResult != null && TextUtils.equals("1", loginOutResult.getMsg())) {
                                                //清除缓存
                                                CookieManager.getInstance().removeAllCookie();
                                                // Deletes every stored UserInfo row through LitePal,
                                                // then writes false under pref_is_login, the flag
                                                // checkLoginStatus reads, so the next start goes to
                                                // LoginActivity.
                                                DataSupport.deleteAll(UserInfo.class);

                                                new SpUtil(getActivity()).setSpBoolean("pref_is_login", false);
                                                //清空任务栈并跳转到登录页
                                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                // CLEAR_TASK together with NEW_TASK removes every
                                                // activity of the current task, so Back from the
                                                // login page cannot return here.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Shows the exception message as a toast, and the user
                                            // stays signed in.
                                            dismissLoading();
                                            showMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissLoading();
                                        }
                                    });
                        }
                    }).show();

            return true;
        } else if (TextUtils.equals(key, PREF_VERSION_NAME)) {
            //进入APP更新接口
            UpdateChecker.checkForDialog(((MainActivity) getActivity()).getContext(), true);
            return true;
        } else {
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the logout request if one was started, so its callbacks do not run on a
        // destroyed page.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Reads versionName of this app's own package; returns an empty string if the package lookup
     * fails.
     */
    private String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Shows the shared dialog only when it is not already showing, and dismissLoading closes
        // it only when it is, so repeated calls change nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
