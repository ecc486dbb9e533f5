/*
 * Loads the report menu tree for the report list screen and pushes it to the view. querySysMenu()
 * resolves the parent id, then chains the child-menu queries with concat. Each query filters its
 * response into the shared reports_temp list and emits only a status string. When the chain
 * completes, the loading dialog is dismissed and reports_temp goes to the view. Two side paths
 * read reports from a bundled JSON asset and read the menu-to-url map from properties.
 */
package com.telvotra.mobile.lrspms.ui.report;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.AssetsUtil;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.appframe.utils.PropertyUtil;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.ScheduleReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 报表菜单列表：
 * 先通过{@link ApiService#getScheduleReportsSyeMenu(String)}查询菜单"3005"，
 * 取出其中ID为"300520"或"300524"的菜单项，
 * 再通过{@link ApiService#getScheduleReports(String)}依次查询该菜单及"301509"、"301502"的子菜单，
 * 汇总后刷新显示。
 */
public class ReportListPresenter extends AbsBasePresenter<ReportListContract.View>
        implements ReportListContract.Presenter {

    /**
     * Injected through the constructor; it serves both the system-menu request and the child-menu
     * requests.
     */
    private ApiService mApiService;

    /**
     * Accumulates the filtered child menus across the chained queries. It is created lazily on the
     * first mapped response, so it stays null until some query succeeds. Entries are removed only
     * by resetData, or the list is replaced through the setter.
     */
    private List<ScheduleReport> reports_temp;

    /**
     * Exposes the collected list itself, not a copy.
     */
    public List<ScheduleReport> getReports_temp() {
        return reports_temp;
    }

    /**
     * Replaces the list that later queries append to.
     */
    public void setReports_temp(List<ScheduleReport> reports_temp) {
        this.reports_temp = reports_temp;
    }

    /**
     * Package-private; ReportListPresenter_Factory calls it with the provided ApiService.
     */
    @Inject
    ReportListPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    /**
     * 更新菜单显示
     *
     * @param reports 子菜单
     */
    public void updateView(List<ScheduleReport> reports) {
        mView.updateView(reports);
    }

    /**
     * Clears the list in place rather than replacing it, so any holder of the same reference also
     * sees it empty. It then gives the adapter null data to drop the shown rows.
     */
    public void resetData() {
        if (null != reports_temp) {
            reports_temp.clear();
        }
        //清空显示
        mView.getAdapter().setNewData(null);
    }

    /**
     * Delegates to getNetScheduleReports. Nothing in the chain built there subscribes, so the
     * request waits for a subscriber, but the loading dialog is shown at once.
     */
    public Observable<String> getScheduleReports(String id) {
        return getNetScheduleReports(id);
    }

    /**
     * Builds the per-id pipeline. map filters the response into reports_temp and emits "finish".
     * onErrorReturn turns any failure into the text "菜单查询失败", so a concat of several queries keeps
     * going past a failed one. The work is scheduled on a new thread.
     */
    private Observable<String> getNetScheduleReports(final String id) {
        mView.showLoading();
        //检索界面接口
        Observable<String> scheduleReports = mApiService.getScheduleReports(id)//接口
                .map(new Function<List<ScheduleReport>, String>() {
                    @Override
                    public String apply(List<ScheduleReport> reports) throws
                            Exception {
                        // Lazy creation. Inside querySysMenu's concat the sources run one after
                        // another, so this check and the additions below never overlap.
                        if (reports_temp == null) {
                            reports_temp = new ArrayList<>();
                        }
                        //结果已收集到reports_temp中，这里只返回完成标记
                        switch (id) {
                            // Example: a response with ids 30150201 and 30150207 adds only the
                            // 30150207 entry.
                            case "301502":
                                //只保留30150207
                                for (ScheduleReport report : reports
                                        ) {
                                    if (TextUtils.equals(report.getId(), "30150207")) {
                                        reports_temp.add(report);
                                    }
                                }
                                break;
                            case "301509":
                                //只保留30150903、30150906、30150907
                                for (ScheduleReport report : reports
                                        ) {
                                    if (TextUtils.equals(report.getId(), "30150903")
                                            || TextUtils.equals(report.getId(),
                                            "30150906")
                                            || TextUtils.equals(report.getId(),
                                            "30150907")) {
                                        reports_temp.add(report);
                                    }
                                }
                                break;
                            // Any other id, such as the 300520 or 300524 parent, keeps all of its
                            // children in response order.
                            default:
                                reports_temp.addAll(reports);
                        }
                        // The concat observer shows only a failure's message; completion matters.
                        return "finish";
                    }
                }).onErrorReturn(new Function<Throwable, String>() {
                    // The error itself is dropped; only this text reaches the concat observer,
                    // which shows it as a message.
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return "菜单查询失败";
                    }
                }).subscribeOn(Schedulers.newThread());
        //消除loading框的逻辑放到最后一步去做
        return scheduleReports;
    }

    /**
     * Needs network. Without it, only a message is shown and no request is made.
     */
    public void querySysMenu() {
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showLoading();
            mApiService.getScheduleReportsSyeMenu("3005")
                    .map(new Function<List<ScheduleReport>, String>() {
                        @Override
                        public String apply(List<ScheduleReport> reports) throws Exception {
                            // A null list or no matching item gives "", and onNext then starts no
                            // submenu query and dismisses the loading dialog.
                            if (null != reports) {
                                for (ScheduleReport report : reports) {
                                    if (null != report) {
                                        //筛选ID为300520 || 300524 的第一级菜单项
                                        if (TextUtils.equals(report.getId(), "300520") ||
                                                TextUtils.equals(report.getId(), "300524")) {
                                            // Example: a response with ids 300510, 300524, 300520
                                            // yields "300524", the first match in list order.
                                            return report.getId();
                                        }
                                    }
                                }
                            }
                            return "";
                        }
                    }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(String id) {
                            if (!TextUtils.isEmpty(id)) {
                                // Each getScheduleReports call shows the loading dialog as it is
                                // built. concat then runs the parent id's query first, then
                                // 301509, then 301502, which fixes the order of entries in
                                // reports_temp.
                                querySysMenu(getScheduleReports(id),
                                        getScheduleReports("301509"),
                                        getScheduleReports("301502"));
                            } else {
                                mView.dismissLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoading();
                            mView.showMessage(e.getMessage());
                            // A failure whose message contains "500", e.g. "HTTP 500 Internal
                            // Server Error", sends the user to login after the message is shown.
                            if (e.getMessage() != null && e.getMessage().contains("500")) {
                                mView.startToLogin();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mView.showMessage("网络不可用");
        }
    }

    /**
     * 如果多个网络请求存在依赖与被依赖的情况可以用concat
     */
    public void querySysMenu(Observable<String>... observables) {
        // Checks the network itself, since this overload can be called directly as well as from
        // querySysMenu().
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showLoading();
            // concatArray subscribes to each source only after the previous one completes. Results
            // are delivered on the main thread, while each source keeps its own new-thread
            // scheduling.
            Observable.concatArray(observables).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(String s) {
                            // A failed query gives its message instead of "finish".
                            if (!TextUtils.equals(s, "finish")) {
                                mView.showMessage(s);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached only by errors that no source turned into a message itself;
                            // sources from getScheduleReports emit their failure text through
                            // onNext instead.
                            mView.showMessage(CommonUtil.getErrorMsg(e));
                        }

                        @Override
                        public void onComplete() {
                            // Runs only after every source has completed. If no query has ever
                            // produced a result, reports_temp is still null and that null is
                            // passed to the view.
                            mView.dismissLoading();
                            updateView(reports_temp);
                        }
                    });
        } else {
            mView.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Fills the list from the bundled ScheduleReport.json asset instead of the network. Gson
     * parses the asset into ScheduleReport objects on an io thread.
     */
    public void getTestScheduleReports() {
        mView.showLoading();
        Observable.create(new ObservableOnSubscribe<List<ScheduleReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ScheduleReport>>
                                          e) throws Exception {
                try {
                    String data = AssetsUtil.getJsonStringFromAssets(mView.getContext(),
                            "ScheduleReport.json");
                    Gson gson = new Gson();
                    List<ScheduleReport> list = gson.fromJson(data, new TypeToken<List<ScheduleReport>>() {
                    }.getType());
                    e.onNext(list);
                } catch (Exception excep) {
                    e.onError(excep);
                } finally {
                    // Always signals completion. After an onError the emitter has already
                    // terminated and ignores this call.
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ScheduleReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    @Override
                    public void onNext(List<ScheduleReport> list) {
                        mView.dismissLoading();
                        updateView(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Loads the menu-to-url map from the "ReportUrl" properties off the main thread and passes it
     * to the view. A failure is shown as a toast.
     */
    public void initUrlMap() {

        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>>
                                          e) throws Exception {
                try {
                    Map<String, String> map =
                            PropertyUtil.getInstance().getValues("ReportUrl");
                    e.onNext(map);
                } catch (Exception excep) {
                    e.onError(excep);
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        mView.setUrlMap(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoading();
                    }
                });
    }
}
