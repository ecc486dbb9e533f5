package com.telvotra.mobile.lrspms;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvotra.mobile.lrspms.injector.component.ApplicationComponent;
import com.telvotra.mobile.lrspms.injector.component.DaggerApplicationComponent;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule;
import com.telvotra.mobile.lrspms.util.Constants;

import org.litepal.LitePal;

/**
 * Builds the app-wide injector and holds the logged-in user's data that the screens share.
 * Constants' page roots are set from the saved server address, the same one Retrofit uses.
 */
public class MyApplication extends Application {

    private static final String PREF_SERVER_ADDRESS = "pref_server_address";

    //登录用户
    public static String account;
    //用户类型：1 不显示化工页，2 只显示化工页
    public static int userType;
    public static String userId;
    public static String deptId;

    //默认矿井，由各机构树查询设置，如 'id1','id2'
    public static String defaultMineId = "";
    public static String defaultMineName = "";
    public static String defaultMineIds = "";
    //默认传感器类型，如 't1','t2'
    public static String defaultSensorTypes = "";

    //N+ 安全/自动化传输状态菜单权限
    public static boolean transport_status_safe;
    public static boolean transport_status_anto;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // A saved server address replaces the compiled one, as Retrofit's base URL does.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Constants.setBaseUrl(sharedPreferences.getString(PREF_SERVER_ADDRESS, Constants.BASE_URL));

        LitePal.initialize(this);

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
