/*
 * Builds the home screen: a three-column grid of function tiles loaded from resource arrays, plus
 * an image carousel, and trims the tiles to what the signed-in user's menu permissions allow.
 * onCreate fills mMyFunctions and starts querySysMenu, whose top-level menu ids both remove tiles
 * and produce a four-character flag string; onNext maps that string onto a set of second-level
 * queries that querySecondSysMenuTask runs one after another. Each query removes more tiles from
 * the shared mMyFunctions list on a background thread and may store URLs and the static flags on
 * MyApplication. Only after all of them finish is the list handed to the adapter. Taps are matched
 * by tile title and routed to activities, some with extra data such as the stored URLs, and a
 * failed top-level query sends the user back to login.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.HrefUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.MyFunction;
import com.telvotra.mobile.lrspms.model.bean.SysMenu;
import com.telvotra.mobile.lrspms.ui.WebActivity;
import com.telvotra.mobile.lrspms.ui.automation.AutomationActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoMenuActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.report.ReportListActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SuperviseOnlineActivity;
import com.telvotra.mobile.lrspms.util.Constants;
import com.telvotra.mobile.lrspms.util.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 本类为首页
 */
public class DashboardFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Message codes read by ViewHandler.dispatchMessage through msg.what; each one selects a
     * single branch there.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int LOGOUT_SUCCESS = 3;
    public static final int LOGOUT_FAILED = 4;


    /**
     * Grid of function tiles, bound by ButterKnife in onCreateView and valid only until unbind in
     * onDestroyView.
     */
    @BindView(R.id.rv_main)
    RecyclerView mRvMain;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound views are not held
     * after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Created in initView with no data; it receives mMyFunctions only through setNewData, once the
     * permission queries finish or the "0000" case is reached, so the grid stays empty until then.
     */
    BaseQuickAdapter<MyFunction, BaseViewHolder> adapter;
    /**
     * Progress dialog taken from MainActivity in onCreate; showDialog and dismiss skip it when it
     * is null.
     */
    Dialog mDialog;
    /**
     * The tiles, in resource-array order, which every permission query prunes in place;
     * onItemClick indexes it by adapter position, so it must stay the same list the adapter shows.
     */
    private List<MyFunction> mMyFunctions;
    private ViewHandler mHandler;
    private SharedPreferences sharedPreferences;
    // The menu queries, disposed when the page is destroyed.
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Taken from MainActivity in onCreate; querySysMenu does nothing when it is null, while the
     * second-level query builders call it directly.
     */
    ApiService mApiService;

    //数据来源
    private String urlTransportStatusSafe;
    /**
     * Filled by querySysMenuAntoTranslate from the entry with id "2236"; it stays null until then
     * and is passed to SecondMenuActivity when the transport-status tile is tapped.
     */
    private String urlTransportStatusAnto;
    /**
     * Path taken from the entry with id "190202" by querySysMenuManger and appended to
     * Constants.BASE_URL when the evaluation tile is tapped.
     */
    private String urlEvaluationManger;

    /**
     * Plain factory with no arguments, so the fragment needs no arguments bundle to be rebuilt.
     */
    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }


    /**
     * Builds the full tile list from resources, then starts the permission query that prunes it;
     * the grid view does not exist yet, and the adapter gets the list only when the query chain
     * ends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Apiservice mDialog
        mApiService = ((MainActivity) getActivity()).mApiService;
        // The casts tie this fragment to MainActivity as host; showing or dismissing mDialog here
        // shows or dismisses the activity's dialog.
        mDialog = ((MainActivity) getActivity()).mDialog;

        // An existing list is kept, but the loop below still appends to it, so running it again
        // would add every tile a second time.
        if (mMyFunctions == null) {
            mMyFunctions = new ArrayList<>();

        }

        // The three arrays are read in parallel by index: titles, drawable ids, and the strings
        // that decide the corner badge.
        String[] myFunctionTitles = getResources().getStringArray(R.array.grid_home);
        TypedArray myFunctionPics = getResources().obtainTypedArray(R.array.grid_home_icons);
        String[] myFunctionIsShows = getResources().getStringArray(R.array.grid_home_corners);

        // The count comes from the icon array alone, so the title and corner arrays need at least
        // that many entries or the loop throws ArrayIndexOutOfBoundsException.
        int size = myFunctionPics.length();
        for (int i = 0; i < size; i++) {
            MyFunction myFunction = new MyFunction();
            // getResourceId returns the default 0 when an entry is not a resource, and convert
            // would then pass 0 to setImageResource.
            myFunction.setIcId(myFunctionPics.getResourceId(i, 0));
            myFunction.setTitle(myFunctionTitles[i]);
            // Boolean.valueOf is true only for "true" in any letter case; any other string, such
            // as "1", leaves the badge hidden.
            myFunction.setShow(Boolean.valueOf(myFunctionIsShows[i]));
            mMyFunctions.add(myFunction);
        }
        // A TypedArray must be recycled after use; the ids were already copied into the MyFunction
        // objects.
        myFunctionPics.recycle();

        //查询权限
        querySysMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before initView, which uses mRvMain and banner.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sets up the carousel first, then the grid; the adapter starts with no items.
     */
    private void initView() {

        initBanner();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        mRvMain.setLayoutManager(layoutManager);
        // BaseQuickAdapter inflates main_gridview_item for each row and calls convert to fill it.
        adapter = new BaseQuickAdapter<MyFunction, BaseViewHolder>(R.layout.main_gridview_item) {
            @Override
            protected void convert(BaseViewHolder helper, MyFunction item) {
                // A null item is skipped, so the row keeps whatever content its recycled view
                // held.
                if (item != null) {
                    ((ImageView) helper.getView(R.id.iv_main_icon)).setImageResource(item.getIcId());
                    helper.setText(R.id.tv_main_name, item.getTitle());
                    // INVISIBLE rather than GONE keeps the badge's space, so tiles with and
                    // without it keep the same layout.
                    if (item.isShow()) {
                        helper.getView(R.id.tv_main_corner).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_main_corner).setVisibility(View.INVISIBLE);
                    }

                }
            }
        };
        mRvMain.setAdapter(adapter);
        // Taps are handled by the fragment itself in onItemClick.
        adapter.setOnItemClickListener(this);

    }

    /**
     * Builds a three-slide carousel from bundled assets; titles and images are matched by index.
     */
    private void initBanner() {

        //添加标题集合
        List title = new ArrayList<> (3);
        // The first slide shows no title text.
        title.add("");
        title.add("露天采煤");
        title.add("自动化综采工作面");

        //添加图片数据
        List images = new ArrayList<>(3);
        images.add("file:///android_asset/image/hn_01.png");
        images.add("file:///android_asset/image/hn_02.png");
        images.add("file:///android_asset/image/hn_03.png");

        //设置Banner样式
        banner.setBannerStyle(5);
        //设置Indicator的显示位置
        banner.setIndicatorGravity(7);
        //设置使用的Loader
        banner.setImageLoader(new GlideImageLoader());
        //设置标题的集合
        banner.setBannerTitles(title);
        //设置图片
        banner.setImages(images);
        //设置轮播图时间间隔
        banner.setDelayTime(1000 * 5);
        //开始轮播
        banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fragment can outlive its view, and any later use of
        // mRvMain or banner would see null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Disposing before super cancels any permission query still in flight, so its callbacks no
        // longer touch the adapter or the dialog.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position matches mMyFunctions because the adapter was given that same list; tiles
        // are then told apart by their localized title, not by index.
        String title = mMyFunctions.get(position).getTitle();

        // Each branch compares against a title string resource; a title that matches none of them
        // is ignored.
        if (TextUtils.equals(title, getString(R.string.grid_item_home_name_supervise_online))) {
            HrefUtil.getInstance().hrefActivity(getActivity(), SuperviseOnlineActivity.class);
        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_report))) {
            //pms报表页面
            HrefUtil.getInstance().hrefActivity(getActivity(), ReportListActivity.class);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_monitor))) {
            HrefUtil.getInstance().hrefActivity(getActivity(), VideoMenuActivity.class);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_automation))) {
            //自动化页面
            HrefUtil.getInstance().hrefActivity(getActivity(), AutomationActivity.class);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_safe_monitor))) {
            //安全隐患
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_SAFE);
        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_person_location))) {
            //人员定位
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_PERSON);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_methane))) {
            //微震监测
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_METHANE);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_hydrology_monitor))) {
            //水害监测
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_HYDROLOGY);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_comprehensive_show))) {
            //web跳转拼接链接
            WebActivity.startBrowse(getActivity(), getString(R.string.grid_item_home_name_comprehensive_show), Constants.BASE_URL_SHOW, 2);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_big_data))) {
            // 大数据
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_BIG_DATA);

        } else if (TextUtils.equals(title, getString(R.string.transport_status_title))) {
            // The transport-status screen gets both URLs gathered by the second-level queries;
            // either is null if its query was not run or did not find its entry.
            Bundle bundle = new Bundle();
            bundle.putInt(SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_TRANSPORT_STATUS);
            bundle.putString(SecondMenuActivity.URL_TRANSPORT_STATUS_SAFE, urlTransportStatusSafe);
            bundle.putString(SecondMenuActivity.URL_TRANSPORT_STATUS_ANTO, urlTransportStatusAnto);
            HrefUtil.getInstance().hrefActivity(getActivity(), SecondMenuActivity.class, bundle);

        } else if (TextUtils.equals(title, getString(R.string.grid_item_home_name_evaluation_manger))) {
            //考评员调度信息
            WebActivity.startBrowse(getActivity(), getString(R.string.grid_item_home_name_evaluation_manger), Constants.BASE_URL + urlEvaluationManger, 2);

        }
    }


    /**
     * First stage of the permission check: fetches the top-level menus, prunes tiles from them,
     * and encodes four ids as a flag string that onNext turns into second-level queries.
     */
    private void querySysMenu() {
        // The dialog stays up until a branch in onNext or the second-level task calls dismiss.
        showDialog();

        // Without a service nothing is queried and the dialog stays shown.
        if (mApiService != null) {
            // subscribeOn moves the network call and the map onto a new thread, so mMyFunctions is
            // changed off the main thread; observeOn brings the result back before the adapter is
            // touched.
            mApiService.querySysMenu().
                    subscribeOn(Schedulers.newThread())
                    .map(new Function<List<SysMenu>, String>() {
                        @Override
                        public String apply(@io.reactivex.annotations.NonNull List<SysMenu> sysMenus) throws Exception {
                            if (sysMenus != null) {
                                // Only ids are compared, so all later checks are plain string
                                // lookups in this list.
                                List<String> ids = new ArrayList<>();
                                for (SysMenu sysMenu : sysMenus) {
                                    ids.add(sysMenu.getId());
                                }
                                // These four ids decide both the flag string and which
                                // second-level queries follow; ids "23" and "24" below only remove
                                // tiles and take no part in the string.
                                boolean hasSafeItem = ids.contains("20");
                                boolean hasAntoItem = ids.contains("22");
                                boolean hasReportItem = ids.contains("30");
                                boolean hasMangerItem = ids.contains("19");
                                // The N+ flags are static: a user logged in before must not leave
                                // theirs; the second-level queries set them for this user.
                                MyApplication.transport_status_safe = false;
                                MyApplication.transport_status_anto = false;
                                // 四位权限标志：安全 自动化 报表 考评员
                                String result = "";
                                // With ids {"20", "30"} the four checks append 1, 0, 1, 0, giving
                                // "1010"; with none of the four present the result is "0000".
                                if (hasSafeItem) {
                                    result = result + "1";
                                } else {
                                    result = result + "0";
                                }
                                if (hasAntoItem) {
                                    result = result + "1";
                                } else {
                                    result = result + "0";
                                }
                                if (hasReportItem) {
                                    result = result + "1";
                                } else {
                                    result = result + "0";
                                }
                                if (hasMangerItem) {
                                    result = result + "1";
                                } else {
                                    result = result + "0";
                                }


                                // Matches are collected first and removed after the loop, since
                                // removing from mMyFunctions while iterating it would throw
                                // ConcurrentModificationException.
                                List<MyFunction> delMyFunction = new ArrayList<>();
                                for (MyFunction myFunction : mMyFunctions) {
                                    String title = myFunction.getTitle();
                                    // Every tile is checked against each rule in turn; a tile
                                    // whose title matches none of them is kept.
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_automation))) {
                                        //自动化页面
                                        if (ids.contains("22")) {
                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_monitor))) {
                                        //工业视频
                                        if (ids.contains("23")) {
                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }

                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_big_data))) {
                                        // 大数据
                                        if (ids.contains("24")) {
                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }

                                    // All four tiles below depend on id "20" here;
                                    // querySysMenuSafe later checks each of them against its own
                                    // second-level id.
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_safe_monitor))) {
                                        //安全隐患
                                        if (hasSafeItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_person_location))) {
                                        //人员定位
                                        if (hasSafeItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_methane))) {
                                        //微震监测
                                        if (hasSafeItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_hydrology_monitor))) {
                                        //水害监测
                                        if (hasSafeItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    // Kept when either "20" or "22" is present; onComplete in
                                    // querySecondSysMenuTask removes it again if neither
                                    // second-level query set its flag.
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_transport_status))) {
                                        //N+运行状态展示
                                        if (hasSafeItem || hasAntoItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    // Dropped here without "30"; with it, querySysMenuReport
                                    // applies a further check.
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_report))) {//pms报表页面
                                        if (hasReportItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                    if (TextUtils.equals(title, getString(R.string.grid_item_home_name_evaluation_manger))) {
                                        //考评员调度信息
                                        if (hasMangerItem) {

                                        } else {
                                            delMyFunction.add(myFunction);
                                        }
                                    }
                                }

                                // The collected objects come from this same list, so removeAll
                                // takes out exactly those tiles.
                                mMyFunctions.removeAll(delMyFunction);

                                return result;

                            }
                            // A null list yields "", which matches no case in onNext, so no
                            // second-level query runs, the grid gets no data and the dialog stays
                            // shown.
                            return "";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Added so that onDestroy can cancel the request.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull String s) {
                            //根据权限查询二级菜单
                            switch (s) {
                                // Each of the sixteen possible four-character strings has a case;
                                // each starts querySecondSysMenuTask with one query per '1', in
                                // the order querySysMenuSafe, querySysMenuAntoTranslate,
                                // querySysMenuReport, querySysMenuManger.
                                case "1010":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuReport());
                                    break;
                                case "1100":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuAntoTranslate());
                                    break;
                                case "1111":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuAntoTranslate(), querySysMenuReport(), querySysMenuManger());
                                    break;
                                case "1110":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuAntoTranslate(), querySysMenuReport());
                                    break;

                                case "1011":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuReport(), querySysMenuManger());
                                    break;
                                case "1101":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuAntoTranslate(), querySysMenuManger());
                                    break;
                                case "1001":
                                    querySecondSysMenuTask(querySysMenuSafe(), querySysMenuManger());
                                    break;
                                case "1000":
                                    querySecondSysMenuTask(querySysMenuSafe());
                                    break;

                                case "0011":
                                    querySecondSysMenuTask(querySysMenuReport(), querySysMenuManger());
                                    break;
                                case "0111":
                                    querySecondSysMenuTask(querySysMenuAntoTranslate(), querySysMenuReport(), querySysMenuManger());
                                    break;
                                case "0101":
                                    querySecondSysMenuTask(querySysMenuAntoTranslate(), querySysMenuManger());
                                    break;
                                case "0001":
                                    querySecondSysMenuTask(querySysMenuManger());
                                    break;
                                case "0100":
                                    querySecondSysMenuTask(querySysMenuAntoTranslate());
                                    break;

                                case "0110":
                                    querySecondSysMenuTask(querySysMenuAntoTranslate(), querySysMenuReport());
                                    break;
                                case "0010":
                                    querySecondSysMenuTask(querySysMenuReport());
                                    break;
                                // No second-level query is needed: without ids "20" and "22" the
                                // map step already removed the transport-status tile, so the list
                                // is shown as it is.
                                case "0000":
                                    adapter.setNewData(mMyFunctions);
                                    dismiss();
                                    break;

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Any failure of the top-level query, not only an expired session,
                            // ends in this dialog and a return to login.
                            dismiss();
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(getString(R.string.settings_prompt))
                                    .setMessage(getString(R.string.settings_login_out_time))
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();

                                            // apply writes asynchronously: the value is visible in
                                            // memory at once and reaches disk shortly after.
                                            PreferenceManager.getDefaultSharedPreferences(getActivity())
                                                    .edit()
                                                    .putBoolean("pref_is_login", false)
                                                    .apply();
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together
                                            // with FLAG_ACTIVITY_NEW_TASK; together they clear the
                                            // current task, so back does not return to this
                                            // screen.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getActivity().startActivity(intent);
                                        }
                                    })
                                    .show();

                            // The toast appears alongside the dialog with the text CommonUtil
                            // derives from the error.
                            Toast.makeText(getActivity(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                        }

                        // Nothing to do here, because onNext has already started the next step.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //pms 报表 查询
    private Observable<String> querySysMenuReport() {
        // Second-level query under id "30"; the report tile survives only if the user has id
        // "3005" and their department is in the list below.
        return mApiService.querySysMenu("30").
                subscribeOn(Schedulers.newThread())
                .map(new Function<List<SysMenu>, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull List<SysMenu> sysMenus) throws Exception {
                        if (sysMenus != null) {
                            List<String> ids = new ArrayList<>();
                            for (SysMenu sysMenu : sysMenus) {
                                ids.add(sysMenu.getId());
                            }
                            List<MyFunction> delMyFunction = new ArrayList<>();
                            for (MyFunction myFunction : mMyFunctions) {
                                String title = myFunction.getTitle();
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_report))) {
                                    //pms报表页面
                                    if (ids.contains("3005")) {
                                        // 仅以下部门显示报表
                                        List<String> tempIds = new ArrayList<>();
                                        tempIds.add("1");
                                        tempIds.add("898");
                                        tempIds.add("899");
                                        tempIds.add("900");
                                        tempIds.add("901");
                                        tempIds.add("902");
                                        tempIds.add("903");
                                        tempIds.add("910");
                                        tempIds.add("916");
                                        tempIds.add("920");
                                        tempIds.add("924");
                                        // MyApplication.deptId is compared as a string and must
                                        // equal one entry exactly: "899" keeps the tile, while "5"
                                        // or null removes it.
                                        if (tempIds.contains(MyApplication.deptId)) {

                                        } else {

                                            delMyFunction.add(myFunction);
                                        }
                                    } else {
                                        delMyFunction.add(myFunction);
                                    }

                                    // Only one report tile is expected, so the scan stops at the
                                    // first match.
                                    break;

                                }

                            }

                            mMyFunctions.removeAll(delMyFunction);

                        }
                        // The returned string is ignored by querySecondSysMenuTask; it only gives
                        // concatArray an item to emit.
                        return "finish";
                    }
                });
    }


    //安全隐患权限查询
    private Observable<String> querySysMenuSafe() {
        // Second-level query under id "20": records the transport-status URL and flag, and removes
        // each of four tiles whose own id is missing.
        return mApiService.querySysMenu("20").
                subscribeOn(Schedulers.newThread())
                .map(new Function<List<SysMenu>, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull List<SysMenu> sysMenus) throws Exception {
                        if (sysMenus != null) {
                            List<String> ids = new ArrayList<>();
                            for (SysMenu sysMenu : sysMenus) {
                                ids.add(sysMenu.getId());
                                String id = sysMenu.getId();
                                // If no entry has id "2024" the URL keeps its earlier value, null
                                // on a first run, while the flag below turns false.
                                if (TextUtils.equals(id, "2024")) {
                                    urlTransportStatusSafe = sysMenu.getAttributes().getUrl();
                                }
                            }
                            // This static flag, together with transport_status_anto, decides in
                            // onComplete whether the transport-status tile stays.
                            MyApplication.transport_status_safe = ids.contains("2024");

                            List<MyFunction> delMyFunction = new ArrayList<>();
                            for (MyFunction myFunction : mMyFunctions) {
                                String title = myFunction.getTitle();
                                // Only tiles still in the list are checked; one already removed by
                                // querySysMenu is simply not seen.
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_safe_monitor))) {
                                    //安全隐患
                                    if (ids.contains("2023")) {

                                    } else {
                                        delMyFunction.add(myFunction);
                                    }
                                }
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_person_location))) {
                                    //人员定位
                                    if (ids.contains("2021")) {

                                    } else {
                                        delMyFunction.add(myFunction);
                                    }
                                }
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_methane))) {
                                    //微震监测
                                    if (ids.contains("2018")) {

                                    } else {
                                        delMyFunction.add(myFunction);
                                    }
                                }
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_hydrology_monitor))) {
                                    //水害监测
                                    if (ids.contains("2019")) {

                                    } else {
                                        delMyFunction.add(myFunction);
                                    }
                                }
                            }

                            mMyFunctions.removeAll(delMyFunction);

                        }
                        return "finish";
                    }
                });
    }


    //考评员权限查询
    private Observable<String> querySysMenuManger() {
        // Queries id "1902" and looks for the entry "190202"; finding it both keeps the tile and
        // supplies its URL.
        return mApiService.querySysMenu("1902").
                subscribeOn(Schedulers.newThread())
                .map(new Function<List<SysMenu>, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull List<SysMenu> sysMenus) throws Exception {
                        boolean result = false;
                        if (sysMenus != null) {

                            for (SysMenu sysMenu : sysMenus) {


                                String id = sysMenu.getId();
                                if (TextUtils.equals(id, "190202")) {
                                    result = true;
                                    urlEvaluationManger = sysMenu.getAttributes().getUrl();
                                    // Stops at the first match, so only that entry's URL is kept.
                                    break;
                                }
                            }
                        }
                        // A null or empty list counts as no permission and also removes the tile.
                        if (!result) {
                            //无权限查看调度 删除手机首页
                            for (MyFunction myFunction : mMyFunctions) {

                                String title = myFunction.getTitle();
                                if (TextUtils.equals(title, getString(R.string.grid_item_home_name_evaluation_manger))) {
                                    //考评员调度信息
                                    mMyFunctions.remove(myFunction);
                                    // Breaking right after remove ends the for-each before its
                                    // iterator sees the change, which would otherwise throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }


                        }
                        return "finish";
                    }
                });
    }


    //自动化综采工作面权限查询
    private Observable<String> querySysMenuAntoTranslate() {
        // Queries id "22" for the entry "2236", which supplies urlTransportStatusAnto and sets the
        // static flag.
        return mApiService.querySysMenu("22").
                subscribeOn(Schedulers.newThread())
                .map(new Function<List<SysMenu>, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull List<SysMenu> sysMenus) throws Exception {

                        if (sysMenus != null) {

                            for (SysMenu sysMenu : sysMenus) {

                                String id = sysMenu.getId();
                                // Returns at the first match, so later entries cannot reset the
                                // flag.
                                if (TextUtils.equals(id, "2236")) {
                                    urlTransportStatusAnto = sysMenu.getAttributes().getUrl();
                                    MyApplication.transport_status_anto = true;
                                    return "finish";
                                }
                                // Runs for each non-matching entry before a match; with an empty
                                // or null list the flag keeps the false set in querySysMenu.
                                MyApplication.transport_status_anto = false;
                            }
                        }

                        // Reached when no entry matched.
                        return "finish";
                    }
                });
    }


    /**
     * 查询二级菜单
     */
    public void querySecondSysMenuTask(Observable<String>... observables) {
        // Checked before subscribing; with no network nothing runs and the grid gets no data.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            dismiss();
            Toast.makeText(getActivity(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is usually already showing from querySysMenu; calling show again leaves it
        // shown.
        showDialog();
        // concatArray runs the given queries one after another, since each of them changes
        // mMyFunctions. onComplete fires only after all of them complete; the first error goes to
        // onError instead, and the grid is not refreshed then.
        Observable.concatArray(observables).
                        observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    // The "finish" strings carry nothing; only completion matters.
                    @Override
                    public void onNext(@NonNull String s) {


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The grid is given no data on error, so it stays empty even if earlier
                        // queries already pruned the list.
                        dismiss();
                        Toast.makeText(getActivity(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        //判断是否显示 N+

                        for (int i = 0; i < mMyFunctions.size(); i++) {
                            // The tile is removed only when neither flag is set; a flag whose
                            // query was not run stays at the false written in querySysMenu.
                            if (!MyApplication.transport_status_safe
                                    && !MyApplication.transport_status_anto
                                    && TextUtils.equals(mMyFunctions.get(i).getTitle(), getString(R.string.grid_item_home_name_transport_status))) {
                                mMyFunctions.remove(i);
                            }
                        }
                        // Passing mMyFunctions itself keeps adapter positions and onItemClick
                        // lookups on the same list.
                        adapter.setNewData(mMyFunctions);
                        dismiss();
                    }
                });
    }


    /**
     * Both helpers guard against a host that supplied no dialog.
     */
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
     * Static, so it holds no reference to the fragment; the activity is held weakly, and get()
     * returns null once it has been collected.
     */
    private static class ViewHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        ViewHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage first runs any posted callback or handleMessage; the switch
            // below then acts on msg.what.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    // Each branch closes the progress dialog from UIUtils before doing its own
                    // work.
                    UIUtils.cancelProgressDialog();
                    HrefUtil.getInstance().hrefActivity(mActivity.get(), VideoMenuActivity.class);
                    break;
                case LOGIN_FAILED:
                    UIUtils.cancelProgressDialog();
                    UIUtils.showToast(mActivity.get(), R.string.login_failed);
                    break;
                case LOGOUT_SUCCESS:
                    UIUtils.cancelProgressDialog();
                    // Closes the host activity after a successful logout.
                    mActivity.get().finish();
                    break;
                case LOGOUT_FAILED:
                    UIUtils.cancelProgressDialog();
                    UIUtils.showToast(mActivity.get(), R.string.logout_failed);
                    break;
            }
        }
    }

    /**
     * Banner calls displayImage for each slide with the asset URI strings from initBanner, hence
     * the String cast.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide.with(context) ties the load to that context's lifecycle, so it stops when the
            // context is destroyed.
            Glide.with(context).load((String) path).into(imageView);

        }

    }

}
