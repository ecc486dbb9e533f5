/*
 * Runs the app's main screen: a bottom navigation bar over one content area that shows a map page,
 * a dashboard, a chemical-industry page or the settings page. Once the storage and phone-state
 * permissions are held, checkLoginStatus either uses a fresh login, signs in again with the stored
 * account and password, or sends the user to LoginActivity. On success, querySysMenu runs for
 * every user type but 2 and sets the static limit flag that decides whether the map page is
 * allowed. initFragment then builds the pages and shows the first one. After that, tabs swap pages
 * with switchFragment, which hides the current page rather than removing it.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.LoginResult;
import com.telvotra.mobile.lrspms.model.bean.SysMenu;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.util.Constants;
import com.loveplusplus.update.UpdateChecker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {

    private BottomNavigationView navigation;

    /**
     * The page now visible in fragment_content; switchFragment hides it before showing another,
     * and onBackPressed uses it to pick which page handles Back.
     */
    private Fragment mCurrentFragment;
    /**
     * The three pages below stay null until initFragment runs on a login path, and the tab
     * listener treats null as not logged in.
     */
    private MapWebFragment mapWebFragment;
    private SettingsFragment settingsFragment;
    private DashboardFragment dashboardFragment;
    private ChemicalIndustryFragment mChemicalIndustryFragment;

    @Inject
    ApiService mApiService;
    @Inject
    SharedPreferences mSharedPreferences;
    @Inject
    Dialog mDialog;

    /**
     * Data Uri of the launching intent, read once in onCreate; it is passed on to LoginActivity,
     * and when not null it makes toBigDataGas open the gas monitoring page after login.
     */
    private Uri uri;
    // The login and menu requests, disposed when the screen is destroyed.
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    //用户权限
    public static boolean limit = false;


    /**
     * Maps each tab to its page. A null page means initFragment has not run yet, so a log-in-first
     * toast is shown. userType 2 may not open home or dashboard, and userType 1 may not open
     * chemical industry; both get a no-permission toast instead. For example, a userType 1 user
     * tapping chemical industry after login only sees that toast. Returning true marks the tapped
     * item as selected, also when a toast refused it; unknown ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    if (mapWebFragment == null) {
                        Toast.makeText(MainActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    } else if (MyApplication.userType == 2) {
                        Toast.makeText(MainActivity.this, "该用户无此权限！", Toast.LENGTH_SHORT).show();
                    } else {
                        switchFragment(mapWebFragment);
                    }
                    return true;
                case R.id.navigation_dashboard:
                    if (dashboardFragment == null) {
                        Toast.makeText(MainActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    } else if (MyApplication.userType == 2) {
                        Toast.makeText(MainActivity.this, "该用户无此权限！", Toast.LENGTH_SHORT).show();
                    } else {
                        switchFragment(dashboardFragment);
                    }
                    return true;
                case R.id.navigation_chemical_industry:
                    if (mChemicalIndustryFragment == null) {
                        Toast.makeText(MainActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    } else if (MyApplication.userType == 1) {
                        Toast.makeText(MainActivity.this, "该用户无此权限！", Toast.LENGTH_SHORT).show();
                    } else {
                        switchFragment(mChemicalIndustryFragment);
                    }
                    return true;
                // The settings page is created in onCreate, so this tab works before any login
                // completes.
                case R.id.navigation_settings:
                    switchFragment(settingsFragment);
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Uri must be read before checkLoginStatus runs, since that path hands it to
        // LoginActivity or checks it in toBigDataGas.
        getUri();
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance();
        }

        initNoToolbar(R.layout.activity_main);
        navigation = findViewById(R.id.navigation);
        // Keeps every label visible and turns off item shifting before the listener is attached.
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        UpdateChecker.checkForDialog(getContext(), false);

        // Runs checkLoginStatus at once when both permissions are already held; otherwise it runs
        // from onRequestPermissionsResult after the user grants them.
        MainActivityPermissionsDispatcher.checkLoginStatusWithPermissionCheck(this);

    }


    /**
     * Builds the three login-dependent pages once and shows the first one. For userType 2, setting
     * the selected item runs the tab listener, whose chemical-industry branch adds and shows that
     * page through switchFragment. For other users the home tab is visible only when limit is
     * true, and the first page replaces whatever is in fragment_content: limit true shows the map,
     * limit false shows the dashboard. Those users reach this method from querySysMenu's
     * callbacks, so limit is already settled.
     */
    private void initFragment() {
        if (MyApplication.userType != 2) {
            navigation.getMenu().findItem(R.id.navigation_home).setVisible(limit);
        }

        if (mapWebFragment == null) {
            mapWebFragment = MapWebFragment.newInstance();
        }
        if (dashboardFragment == null) {
            dashboardFragment = DashboardFragment.newInstance();
        }
        if (mChemicalIndustryFragment == null) {
            mChemicalIndustryFragment = ChemicalIndustryFragment.newInstance();
        }

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (MyApplication.userType == 2) {
            mCurrentFragment = mChemicalIndustryFragment;
            navigation.setSelectedItemId(R.id.navigation_chemical_industry);
        } else {
            if (limit) {
                transaction.replace(R.id.fragment_content, mapWebFragment).show(mapWebFragment).commit();
                mCurrentFragment = mapWebFragment;
            } else {
                transaction.replace(R.id.fragment_content, dashboardFragment).show(dashboardFragment).commit();
                mCurrentFragment = dashboardFragment;
            }
        }


    }

    /**
     * Shows the given page without destroying the previous one. A page not yet in the manager is
     * added to fragment_content, while one already added is just shown. The current page, if any,
     * is hidden in the same transaction. Null input is only logged. The new page becomes
     * mCurrentFragment as soon as the commit is queued.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment == null) {
            Log.e(Constants.APP_TAG, "fragment is null");
            return;
        }

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment)
                        .add(R.id.fragment_content, fragment)
                        .show(fragment)
                        .commit();
            } else {
                transaction.add(R.id.fragment_content, fragment)
                        .show(fragment)
                        .commit();
            }
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment)
                        .show(fragment)
                        .commit();
            } else {
                transaction.show(fragment)
                        .commit();
            }
        }
        mCurrentFragment = fragment;
    }

    /**
     * Builds the activity component on top of the application-level component and injects
     * mApiService, mSharedPreferences and mDialog into this activity.
     */
    @Override
    public void initInject() {
        DaggerActivityComponent
                .builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Picks the start path from two flags: the stored pref_is_login and the intent's is_login
     * extra. When both are true, MyApplication.userType is used as it stands. When only the stored
     * flag is true, cookies are cleared and login() signs in again. When the stored flag is false,
     * the user goes to LoginActivity with the Uri and this screen closes. Example: a cold start
     * after an earlier session gives is_login false and hasLoggedIn true, so login() runs.
     */
    public void checkLoginStatus() {
        boolean hasLoggedIn = mSharedPreferences
                .getBoolean("pref_is_login", false);

        //判断跳转登录标识
        boolean is_login = getIntent().getBooleanExtra("is_login", false);

        if (is_login && hasLoggedIn) {
            // Users of type 2 skip the menu query; the tab listener never lets them open the map
            // page.
            if (MyApplication.userType != 2) {
                querySysMenu();
            } else {
                initFragment();
            }
            toBigDataGas();
        } else {
            if (hasLoggedIn) {
                CookieManager.getInstance().removeAllCookie();
                login();
            } else {
                HrefUtil.getInstance().hrefActivity(this, LoginActivity.class, uri);
                finish();
            }
        }
    }

    /**
     * Returns this activity itself as a Context, read straight back from a new weak reference.
     */
    public Context getContext() {
        WeakReference<MainActivity> weakReference = new WeakReference<MainActivity>(this);
        return weakReference.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing the login and menu requests stops their callbacks from reaching this activity
        // after it is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Signs in with the account and password saved in preferences, keeping the loading dialog up
     * until the request ends. ret 1 stores account, userType, userId and deptId in MyApplication,
     * then takes the same menu-or-pages path as checkLoginStatus. ret 0 or a request error sends
     * the user to LoginActivity and finishes this screen. Any other ret value only closes the
     * dialog.
     */
    private void login() {
        mDialog.show();
        final String account = mSharedPreferences.getString("account", "");
        String password = mSharedPreferences.getString("password", "");
        mApiService.phoneLogin(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can cancel the request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull LoginResult loginResult) {
                        if (loginResult != null) {
                            switch (loginResult.getRet()) {
                                case 0:
                                    //登录失败
                                    HrefUtil.getInstance().hrefActivity(MainActivity.this, LoginActivity.class, uri);
                                    finish();
                                    break;
                                case 1:
                                    // These static fields are set before querySysMenu or
                                    // initFragment run, because both read userType.
                                    MyApplication.account = account;
                                    MyApplication.userType = loginResult.getUserType();
                                    MyApplication.userId = loginResult.getUserId();
                                    MyApplication.deptId = loginResult.getDeptId();

                                    if (MyApplication.userType != 2) {
                                        querySysMenu();
                                    } else {
                                        initFragment();
                                    }
                                    toBigDataGas();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mDialog.dismiss();
                        //登录失败
                        HrefUtil.getInstance().hrefActivity(MainActivity.this, LoginActivity.class, uri);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 处理后退事件，先交给当前 Fragment 处理
     */
    @Override
    public void onBackPressed() {

        // Only the chemical-industry and map pages get first say; when their onBackPressed returns
        // false, the activity's default Back handling runs. The dashboard and settings pages
        // always fall through to it.
        if (mChemicalIndustryFragment != null && mCurrentFragment == mChemicalIndustryFragment) {
            if (!mChemicalIndustryFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else if (mapWebFragment != null && mCurrentFragment == mapWebFragment) {

            if (!mapWebFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so that a grant for the login request code finally runs
        // checkLoginStatus.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        // This screen works without a presenter.
        return null;
    }

    private void getUri() {
        uri = getIntent().getData();
    }

    private void toBigDataGas() {
        // Runs only when the activity was opened with a data Uri. It then opens BigDataWebActivity
        // on the gas monitoring path under Constants.BASE_URL, titled by the big_data_gas_disaster
        // string.
        if (uri != null) {
            BigDataWebActivity.startBrowse(this, getString(R.string.big_data_gas_disaster)
                    , Constants.BASE_URL + "baseController/toPage?path=/alarm/gasMonitor", 2);
        }
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Fetches the menu list and sets the static limit flag to true when any entry's id equals the
     * literal checked in map; limit then controls the home tab and the first page. limit is reset
     * to false first, so a failed or unmatched reply leaves the map page off. Example: a reply
     * with ids "1001" and "1237" sets limit true and initFragment opens the map; a reply without
     * "1237" opens the dashboard.
     */
    private void querySysMenu() {
        limit = false;

        showDialog();
        if (mApiService != null) {
            mApiService.querySysMenu("12")
                    .subscribeOn(Schedulers.newThread())
                    .map(new Function<List<SysMenu>, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull List<SysMenu> sub) throws Exception {
                            if (sub != null) {
                                // The loop stops at the first match; a null list leaves limit
                                // false.
                                for (SysMenu menu : sub) {
                                    if (TextUtils.equals("1237", menu.getId())) {
                                        limit = true;
                                        break;
                                    }
                                }
                            }
                            return limit;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Boolean hasMapRight) {

                            // The Boolean is not read here; initFragment reads the static limit it
                            // mirrors.
                            initFragment();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dismiss();
                            Toast.makeText(getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                            // Without the menu rights the map tab stays hidden (limit is false),
                            // but the pages are made: the home grid asks for its rights itself.
                            initFragment();
                        }

                        @Override
                        public void onComplete() {
                            dismiss();
                        }
                    });
        }
    }


    /**
     * Makes the bottom bar show every label and stop shifting items when one is selected.
     */
    public static class BottomNavigationViewHelper {

        /**
         * Casts the view's first child to BottomNavigationMenuView, so a view whose first child is
         * another type throws ClassCastException. Each item is set to not shifting, then its
         * checked state is set again from its menu item.
         */
        public static void disableShiftMode(BottomNavigationView view) {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        }
    }


}
