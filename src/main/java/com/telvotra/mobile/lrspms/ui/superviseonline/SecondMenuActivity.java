/*
 * Shows a second-level menu for one monitoring area, chosen by the data type read from the
 * launching intent. onCreate reads the extras, builds the list and its click handler, and then
 * calls initMenuData. initMenuData either fetches menu rows from ApiService for the area's parent
 * ids or, for the transport-status type, builds up to two rows locally. Fetched rows collect in
 * currentSysMenus as each request finishes, and onComplete trims them to a fixed set of ids per
 * area before handing them to the adapter. Tapping a row matches its id against string resources
 * and opens the matching native screen or web page.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.SysMenu;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.GasFocusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeExceptionActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeTransportStatusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonHistoryDataActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonLeaderActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonRealTimeStatisticsActivity;
import com.telvotra.mobile.lrspms.ui.transportstatus.TransportWebActivity;
import com.telvotra.mobile.lrspms.util.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SecondMenuActivity extends BaseActivity {

    /**
     * Filled through the Dagger component built in initInject. mApiService supplies the menu
     * requests, and mDialog is the loading dialog shown while they run.
     */
    @Inject
    ApiService mApiService;
    @Inject
    Dialog mDialog;

    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;

    private BaseQuickAdapter<SysMenu, BaseViewHolder> mAdapter;
    /**
     * Extra keys and type values for launching this screen. The switches in initMenuData and
     * onComplete compare dataType against the literals 0 to 5, which equal these constants, so
     * changing a constant's value also needs those cases changed.
     */
    public static String DATA_TYPE = "data_type";
    public static String URL_TRANSPORT_STATUS_SAFE = "url_transport_status_safe";
    public static String URL_TRANSPORT_STATUS_ANTO = "url_transport_status_anto";
    public static int DATA_TYPE_SAFE = 0;
    public static int DATA_TYPE_PERSON = 1;
    public static int DATA_TYPE_METHANE = 2;
    public static int DATA_TYPE_HYDROLOGY = 3;
    public static int DATA_TYPE_BIG_DATA = 4;
    public static int DATA_TYPE_TRANSPORT_STATUS = 5;
    /**
     * Stays 0 when the intent has no extras or no DATA_TYPE key, so such a launch shows the
     * safe-monitor menu.
     */
    private int dataType;
    /**
     * Ids of every fetched row in arrival order, filled alongside currentSysMenus and replaced on
     * each initMenuData call.
     */
    List<String> sysMenuIds;
    /**
     * Rows shown in the list. The click handler indexes it by adapter position, which lines up
     * because the adapter is only ever filled from this list.
     */
    List<SysMenu> currentSysMenus;

    /**
     * Relative paths taken from the intent and appended to Constants.BASE_URL when one of the two
     * transport-status rows is tapped.
     */
    private String urlTransportStatusSafe;
    private String urlTransportStatusAnto;
    private String attention;
    /**
     * The menu requests under way; disposed when the screen is destroyed.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_second_menu, "");

        // Order matters here. getBundleData must run before initMenuData, because dataType picks
        // the title and the requests. initView must run before setListener, because it creates
        // mAdapter.
        getBundleData();
        initView();
        setListener();
        initMenuData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels requests still running, so onComplete cannot update the
        // adapter or dismiss the dialog after the screen is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMenu.setLayoutManager(linearLayoutManager);
        // Each row shows only the menu text in tv_title, using the shared report item layout.
        mAdapter = new BaseQuickAdapter<SysMenu, BaseViewHolder>(R.layout.item_report) {
            @Override
            protected void convert(BaseViewHolder helper, SysMenu item) {
                helper.setText(R.id.tv_title, item.getText());
            }
        };
        mRvMenu.setAdapter(mAdapter);
    }

    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, and getString returns null, which
                // later ends up in the transport URLs.
                dataType = bundle.getInt(DATA_TYPE);
                urlTransportStatusSafe = bundle.getString(URL_TRANSPORT_STATUS_SAFE);
                urlTransportStatusAnto = bundle.getString(URL_TRANSPORT_STATUS_ANTO);
            }
        }
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu ids are matched against ids kept in string resources
                String id = currentSysMenus.get(position).getId();
                // One equality test per known id, checked in order. An id that matches none of
                // them falls through, and the tap does nothing.
                if (TextUtils.equals(id, getString(R.string.supervise_safe_monitor_menu_data1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, SafeMonitorActivity.class,
                            SafeMonitorActivity.DATA_TYPE, SafeMonitorActivity.DATA_TYPE_REAL);
                } else if (TextUtils.equals(id, getString(R.string.supervise_safe_monitor_menu_exception1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, SafeMonitorActivity.class,
                            SafeMonitorActivity.DATA_TYPE, SafeMonitorActivity.DATA_TYPE_REAL_EXCEPTION);
                } else if (TextUtils.equals(id, getString(R.string.supervise_safe_monitor_menu_status))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, TranslateActivity.class,
                            TranslateActivity.DATA_TYPE, TranslateActivity.DATA_TYPE_REAL_TRANSLATION_STATUS);
                } else if (TextUtils.equals(id, getString(R.string.supervise_person_real_time_statics1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, PersonRealTimeStatisticsActivity.class);
                } else if (TextUtils.equals(id, getString(R.string.supervise_person_real_time1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, PersonActivity.class,
                            PersonActivity.DATA_TYPE, PersonActivity.DATA_TYPE_REAL);
                } else if (TextUtils.equals(id, getString(R.string.supervise_person_leader_real_time1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, PersonLeaderActivity.class,
                            PersonLeaderActivity.DATA_TYPE, PersonLeaderActivity.DATA_TYPE_LEADER);
                } else if (TextUtils.equals(id, getString(R.string.supervise_person_history1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, PersonHistoryDataActivity.class,
                            PersonHistoryDataActivity.DATA_TYPE, PersonHistoryDataActivity.DATA_TYPE_HISTORY);
                } else if (TextUtils.equals(id, getString(R.string.supervise_environment_real_data1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, EnvironmentActivity.class,
                            EnvironmentActivity.DATA_TYPE, EnvironmentActivity.DATA_TYPE_REAL);
                } else if (TextUtils.equals(id, getString(R.string.supervise_environment_translate_status))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, GasRealTimeTransportStatusActivity.class);
                } else if (TextUtils.equals(id, getString(R.string.supervise_environment_exception_data1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, GasRealTimeExceptionActivity.class);
                } else if (TextUtils.equals(id, getString(R.string.supervise_environment_history_accumulative_count1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, GasHistoryAccumulativeActivity.class);
                } else if (TextUtils.equals(id, getString(R.string.supervise_hydrology_monitor_menu_data1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, HydrologyActivity.class,
                            HydrologyActivity.DATA_TYPE, HydrologyActivity.DATA_TYPE_REAL);
                } else if (TextUtils.equals(id, getString(R.string.supervise_hydrology_monitor_menu_data_history1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, HydrologyActivity.class,
                            HydrologyActivity.DATA_TYPE, HydrologyActivity.DATA_TYPE_HISTORY);
                } else if (TextUtils.equals(id, getString(R.string.big_data_info_manager1))) {
                    // Big-data rows build their page address from BASE_URL plus the row's own
                    // attributes URL. A row without attributes would fail here.
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_info_manager),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl(), 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_safe_control1))) {
                    // The safe-control and person-control entries add "_move" to the path. For
                    // example, an attributes URL of "/a" becomes BASE_URL + "/a_move".
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_safe_control),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl() + "_move", 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_person_control1))) {
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_person_control),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl() + "_move", 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_electrical_transportation1))) {
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_electrical_transportation),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl(), 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_gas_disaster1))) {
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_gas_disaster),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl(), 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_hydrology_disaster1))) {
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_hydrology_disaster),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl(), 2);
                } else if (TextUtils.equals(id, getString(R.string.big_data_overtime_overcrowding1))) {
                    BigDataWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.big_data_overtime_overcrowding),
                            Constants.BASE_URL + currentSysMenus.get(position).getAttributes().getUrl(), 2);
                } else if (TextUtils.equals(id, getString(R.string.transport_status_safe1))) {
                    // The transport rows use paths from the intent extras rather than row
                    // attributes, because the rows built in initMenuData carry only an id and
                    // text.
                    TransportWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.transport_status_safe),
                            Constants.BASE_URL + urlTransportStatusSafe, 2);
                } else if (TextUtils.equals(id, getString(R.string.transport_status_anto1))) {
                    TransportWebActivity.startBrowse(SecondMenuActivity.this, getString(R.string.transport_status_anto),
                            Constants.BASE_URL + urlTransportStatusAnto, 2);
                } else if (TextUtils.equals(id, getString(R.string.supervise_safe_monitor_menu_attention1))) {
                    HrefUtil.getInstance().hrefActivity(SecondMenuActivity.this, GasFocusActivity.class);
                }
            }
        });
    }

    private void initMenuData() {
        // Reuses the existing list so a repeated call starts from empty instead of adding to old
        // rows.
        if (currentSysMenus == null) {
            currentSysMenus = new ArrayList<>();
        } else {
            currentSysMenus.clear();
        }
        sysMenuIds = new ArrayList<>();
        // Each case sets the title and then builds one request per parent id. The varargs overload
        // runs those requests one after another. For example, type 1 fetches the 202105 rows, then
        // 202107, then 202106, and the list keeps that grouping.
        switch (dataType) {
            case 0:
                setBaseTitle(getString(R.string.supervise_safe_monitor));
                querySysMenu(querySysMenu("202300"));
                break;
            case 1:
                setBaseTitle(getString(R.string.supervise_person));
                querySysMenu(querySysMenu("202105"), querySysMenu("202107"), querySysMenu("202106"));
                break;
            case 2:
                setBaseTitle(getString(R.string.supervise_environment_mashgas));
                querySysMenu(querySysMenu("201804"), querySysMenu("201805"));
                break;
            case 3:
                setBaseTitle(getString(R.string.supervise_hydrology_monitor));
                querySysMenu(querySysMenu("2019"));
                break;
            case 4:
                setBaseTitle(getString(R.string.grid_item_home_name_big_data));
                querySysMenu(querySysMenu("24"));
                break;
            // No request is made for this type. Up to two rows are added, depending on the
            // MyApplication flags, and the list is empty when both flags are false.
            case 5:
                setBaseTitle(getString(R.string.transport_status_title));
                // These rows are set on the adapter immediately. onComplete never runs for this
                // type, so no id filtering applies.
                if (MyApplication.transport_status_safe) {
                    SysMenu sysMenu = new SysMenu();
                    sysMenu.setId("2024");
                    sysMenu.setText(getString(R.string.transport_status_safe));
                    currentSysMenus.add(sysMenu);
                }
                if (MyApplication.transport_status_anto) {
                    SysMenu sysMenu = new SysMenu();
                    sysMenu.setId("2236");
                    sysMenu.setText(getString(R.string.transport_status_anto));
                    currentSysMenus.add(sysMenu);
                }
                mAdapter.setNewData(currentSysMenus);
                dismiss();
                break;
        }
    }

    @Override
    public void initInject() {
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext())).build().inject(this);
    }

    /**
     * There is no presenter, because the screen calls ApiService directly.
     */
    @Override
    public AbsBasePresenter getPresenter() {
        return null;
    }

    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    private void showDialog() {
        // Both helpers check for null because the dialog comes from injection.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Observable<String> querySysMenu(String menuIds) {
        // The response is mapped on a new background thread set by subscribeOn. The rows are
        // appended to the shared currentSysMenus, and their ids to sysMenuIds. A fixed "finish"
        // marker is emitted, which onNext ignores.
        return mApiService.querySysMenu(menuIds).map(new Function<List<SysMenu>, String>() {
            @Override
            public String apply(List<SysMenu> sysMenus) throws Exception {
                // A null response counts as no rows but still emits the marker, so the sequence
                // continues.
                if (sysMenus != null) {
                    currentSysMenus.addAll(sysMenus);
                    for (SysMenu sysMenu : sysMenus) {
                        sysMenuIds.add(sysMenu.getId());
                    }
                }
                return "finish";
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                // A failed request becomes a normal item instead of an error, which onNext shows.
                // The concatenated sequence keeps going with the next request and still reaches
                // onComplete with whatever rows were already loaded.
                return "菜单查询失败";
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * With no network, only a toast is shown: the dialog never appears and the list stays empty.
     */
    private void querySysMenu(Observable<String>... observables) {
        if (!NetWorkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
        // concatArray subscribes to each request only after the previous one completes, so the map
        // steps never run at the same time and rows arrive in argument order. observeOn moves the
        // toasts and adapter updates onto the main thread.
        Observable.concatArray(observables).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered so onDestroy can cancel it.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                // Only non-marker strings are shown, which means the fallback message from
                // onErrorReturn.
                if (!TextUtils.equals(s, "finish")) {
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the message produced by CommonUtil.getErrorMsg for any error that reaches
                // the subscriber.
                Toast.makeText(getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // Collect every menu except the listed ids, then drop them so only the listed entries remain
                List<SysMenu> removeList = new ArrayList<>();
                // Types 4 and 5 have no case here, so every fetched big-data row is kept.
                switch (dataType) {
                    case 0:
                        for (SysMenu sysMenu : currentSysMenus) {
                            if ((!TextUtils.equals("20230001", sysMenu.getId()))
                                    && (!TextUtils.equals("20230003", sysMenu.getId()))
                                    && (!TextUtils.equals("20230007", sysMenu.getId()))) {
                                removeList.add(sysMenu);
                            }
                            // Besides the filter, this row's text is replaced from resources. For
                            // example, fetched ids 20230001, 20230002 and 20230003 leave two rows:
                            // 20230001 and the renamed 20230003.
                            if (TextUtils.equals("20230003", sysMenu.getId())) {
                                sysMenu.setText(getString(R.string.supervise_safe_monitor_menu_exception));
                            }
                        }
                        break;
                    case 1:
                        for (SysMenu sysMenu : currentSysMenus) {
                            if ((!TextUtils.equals("20210502", sysMenu.getId()))
                                    && (!TextUtils.equals("20210500", sysMenu.getId()))
                                    && (!TextUtils.equals("20210700", sysMenu.getId()))
                                    && (!TextUtils.equals("20210600", sysMenu.getId()))) {
                                removeList.add(sysMenu);
                            }
                        }
                        break;
                    case 2:
                        for (SysMenu sysMenu : currentSysMenus) {
                            if ((!TextUtils.equals("20180400", sysMenu.getId()))
                                    && (!TextUtils.equals("20180403", sysMenu.getId()))
                                    && (!TextUtils.equals("20180503", sysMenu.getId()))) {
                                removeList.add(sysMenu);
                            }
                            // The same kind of text replacement as in the safe-monitor case,
                            // applied to the kept 20180403 row.
                            if (TextUtils.equals("20180403", sysMenu.getId())) {
                                sysMenu.setText(getString(R.string.supervise_environment_exception_data));
                            }
                        }
                        break;
                    case 3:
                        for (SysMenu sysMenu : currentSysMenus) {
                            // The hydrology case keeps 201910, 201911 and 20180503, and drops
                            // everything else.
                            if ((!TextUtils.equals("201910", sysMenu.getId()))
                                    && (!TextUtils.equals("201911", sysMenu.getId()))
                                    && (!TextUtils.equals("20180503", sysMenu.getId()))) {
                                removeList.add(sysMenu);
                            }
                        }
                        break;
                }
                // Removal happens after the loop, because removing inside the for-each would break
                // the iteration.
                currentSysMenus.removeAll(removeList);
                // The filtered list becomes the adapter data, and the loading dialog is closed.
                mAdapter.setNewData(currentSysMenus);
                dismiss();
            }
        });
    }
}
