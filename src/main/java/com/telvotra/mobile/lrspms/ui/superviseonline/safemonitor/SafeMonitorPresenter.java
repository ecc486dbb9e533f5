/*
 * Presenter for the safety-monitoring screens. It turns view requests into ApiService calls, runs
 * each request on a new thread and hands the resulting rows to the view through its setters. All
 * paged queries share mPageNo and perpageSize: a non-empty page advances mPageNo, and an empty
 * page disables load-more and shows a "no more data" toast. Some queries return Observables that
 * run only when passed to queryTask; queryOrgTree and querySensorType also store default mine and
 * sensor-type values in MyApplication statics. The other queries subscribe themselves and register
 * their Disposable through registerRx, and private helpers flatten nested result trees.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.AbnomalInfo;
import com.telvotra.mobile.lrspms.model.bean.GasFocus;
import com.telvotra.mobile.lrspms.model.bean.LocationChangeHistory;
import com.telvotra.mobile.lrspms.model.bean.RespList;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitor;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorException;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorExceptionResult;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorRealTimeResult;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorResult;
import com.telvotra.mobile.lrspms.model.bean.StaticsDailyReport;
import com.telvotra.mobile.lrspms.model.bean.StaticsDailyReportResult;
import com.telvotra.mobile.lrspms.model.bean.StatisticsOnline;
import com.telvotra.mobile.lrspms.model.bean.StatisticsOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.TransmitStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

public class SafeMonitorPresenter extends AbsBasePresenter<SafeMonitorContract.View> implements SafeMonitorContract.Presenter {

    /**
     * Page number shared by every query that pages. It starts at 1 and is advanced after each
     * non-empty result, including queries that do not send it. Because it is shared, a page loaded
     * by one kind of query moves the page that the next kind will ask for, unless resetCurrentPage
     * runs between them.
     */
    private int mPageNo = 1;
    /**
     * Rows requested per page. It starts at 20, only updatePage enlarges it, and nothing shown
     * here sets it back.
     */
    private int perpageSize = 20;
    private ApiService mApiService;

    /**
     * The ApiService comes in through javax.inject constructor injection and is the only source of
     * network data here.
     */
    @Inject
    public SafeMonitorPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    /**
     * Call this before a new search so the next request starts from the first page. It leaves
     * perpageSize unchanged, so an enlarged page size from updatePage stays in effect.
     */
    @Override
    public void resetCurrentPage() {
        mPageNo = 1;
    }

    public void updatePage(){
        // This reloads everything shown so far as one page. After three non-empty pages of 20
        // mPageNo is 4, so the next request asks for page 1 with 4 * 20 = 80 rows; after one more
        // page of 80 it asks for 2 * 80. The larger size stays in effect for every later query.
        this.perpageSize = mPageNo * perpageSize;
        mPageNo = 1;
    }
    /***
     * 安全监控实时数据查询
     *
     * @param mineIds     当前矿井id
     * @param search      查询条件
     * @param sensorTypes 传感器类型
     * @param status      传感器状态
     */
    @Override
    public Observable<String> queryRealTimeData(String mineIds, String search, String sensorTypes, String status) {
        // Returns a cold Observable, so nothing is sent until it is subscribed, for example by
        // queryTask. The map comes after observeOn, so it runs on the main thread, which is why it
        // may touch mView and show a Toast. Arguments are passed in a different order from this
        // method's parameters: search goes after status.
        return mApiService.queryRealTimeData("N", mineIds, sensorTypes, status,
                search, mPageNo, perpageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SafeMonitorResult, String>() {
                    @Override
                    public String apply(SafeMonitorResult result) throws Exception {
                        // A null rows list is handled the same way as an empty one, as the end of
                        // the data.
                        List<SafeMonitor> rows = result.getRows();
                        if (rows != null && rows.size() > 0) {
                            mView.setSafeMonitors(rows);
                            // The page advances only after a non-empty page has reached the view,
                            // so an empty response leaves the next request on the same page.
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        // This runs on both branches, so on an empty page dismissDialog is called
                        // twice. The emitted "finish" is only a signal that lets queryTask's
                        // concatArray move on to the next source.
                        dismissDialog();
                        return "finish";
                    }
                });
    }

    /**
     * Same paging pattern as queryRealTimeData, for exception rows. The filters and orderType go
     * straight to the API together with mPageNo and perpageSize.
     */
    @Override
    public Observable<String> queryException(String mineIds, String sensorType, String warnType, String search, String orderType) {
        return mApiService.queryRealTimeExceptionData(mineIds, sensorType,
                warnType, search, orderType, mPageNo, perpageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SafeMonitorExceptionResult, String>() {
                    @Override
                    public String apply(SafeMonitorExceptionResult result) throws Exception {
                        List<SafeMonitorException> rows = result.getRows();
                        // A null or empty list ends paging in the same way as in the real-time
                        // query.
                        if (rows != null && rows.size() > 0) {
                            mView.setSafeMonitorExceptions(rows);
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog();
                        return "finish";
                    }
                });
    }


    /**
     * 安全监控,实时传输状态查询
     */
    @Override
    public void queryTransmitStatus(String mineId, String keyword, int pageNo) {
        // The dialog opens before the network check, so the offline branch has to close it again
        // before returning.
        mView.showDialog();
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            dismissDialog();
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the Observable-returning queries, this one subscribes itself. The flattening map
        // sits before observeOn, so it runs on the request thread and not on the main thread.
        mApiService.queryTransmitStatusData(mineId, keyword)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<List<TransmitStatus>, List<TransmitStatus>>() {
                    @Override
                    public List<TransmitStatus> apply(List<TransmitStatus> data) throws Exception {
                        // The server returns a nested tree, and parseTransmitStatusList reduces it
                        // to the leaf entries that carry a mine ID.
                        return parseTransmitStatusList(data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TransmitStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter, so it can be disposed when
                        // the view detaches.
                        registerRx(d);
                    }

                    @Override
                    public void onNext(List<TransmitStatus> data) {
                        if (data != null && data.size() > 0) {
                            mView.setTransmitStatuses(data);
                            // mPageNo is advanced here even though this request does not send it,
                            // which affects the page that the next paged query asks for.
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the dialog and shows the text that
                        // CommonUtil.getErrorMsg derives from the throwable.
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // onNext closes the dialog only on an empty result, so on success the
                        // dialog is closed here, when the stream completes.
                        dismissDialog();
                    }
                });
    }

    @Override
    public void queryStatisticsOnlines(String search) {
        // Same open-check-close order as queryTransmitStatus: the dialog shows first and is closed
        // on the offline path.
        mView.showDialog();
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            dismissDialog();
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        mApiService.queryStatisticsOnlineData(search, false)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<StatisticsOnlineResult, List<StatisticsOnline>>() {
                    @Override
                    public List<StatisticsOnline> apply(StatisticsOnlineResult statisticsOnlineResult) throws Exception {
                        // Only the first row is used. If rows is null or empty, get(0) throws
                        // inside map, and RxJava routes that to onError, which shows the error
                        // toast instead of "no more data".
                        return pareseStatisticsOnlineList(statisticsOnlineResult.getRows().get(0));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StatisticsOnline>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    @Override
                    public void onNext(List<StatisticsOnline> data) {
                        if (data != null && data.size() > 0) {
                            mView.setStatisticsOnlines(data);
                            // The counter advances here as well, even though this request sends no
                            // page number.
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void queryStaticsDailyReports(String mineIds, String sensorTypes, String dateTime) {
        mView.showDialog();
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            dismissDialog();
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // This request sends the shared mPageNo and perpageSize, so its page depends on every
        // earlier query that advanced or reset them.
        mApiService.queryStaticsDailyReportData(mineIds, sensorTypes, dateTime, mPageNo, perpageSize)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<StaticsDailyReportResult, List<StaticsDailyReport>>() {
                    @Override
                    public List<StaticsDailyReport> apply(StaticsDailyReportResult staticsDailyReportResult) throws Exception {
                        // A null rows list becomes an empty list, so onNext takes the "no more
                        // data" branch instead of failing.
                        return staticsDailyReportResult.getRows() != null ? staticsDailyReportResult.getRows() : new ArrayList<StaticsDailyReport>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StaticsDailyReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    @Override
                    public void onNext(List<StaticsDailyReport> staticsDailyReports) {
                        if (staticsDailyReports != null && staticsDailyReports.size() > 0) {
                            mView.setStaticsDailyReports(staticsDailyReports);
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /***
     * 安全监控历史数据查询
     *
     * @param mineIds     当前矿井id
     * @param sensorTypes 传感器类型
     * @param search      查询条件
     * @param startTime   起始时间
     * @param endTime     结束时间
     */
    @Override
    public void querySensorChangeHistoryData(String mineIds, String sensorTypes, String search, String startTime, String endTime) {
        mView.showDialog();
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            dismissDialog();
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the time range together with the shared paging values. As in the daily report
        // query, a null rows list is replaced by an empty one in the map below.
        mApiService.querySensorChangeHistoryData(mineIds, sensorTypes, search, startTime, endTime, mPageNo, perpageSize)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<RespList<LocationChangeHistory>, List<LocationChangeHistory>>() {
                    @Override
                    public List<LocationChangeHistory> apply(RespList<LocationChangeHistory> locationChangeHistoryRespList) throws Exception {
                        return locationChangeHistoryRespList.getRows() != null ? locationChangeHistoryRespList.getRows() : new ArrayList<LocationChangeHistory>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LocationChangeHistory>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    @Override
                    public void onNext(List<LocationChangeHistory> locationChangeHistoryRespList) {
                        // An empty history page disables load-more. A non-empty one is passed to
                        // the view and moves to the next page.
                        if (locationChangeHistoryRespList != null && locationChangeHistoryRespList.size() > 0) {
                            mView.setLocationChangeHistories(locationChangeHistoryRespList);
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /***
     * 查询传感器类型：树状结构
     */

    @Override
    public Observable<String> querySensorType() {
        // Loads the sensor-type tree and derives MyApplication.defaultSensorTypes from the nodes
        // that start out selected. The map runs on the main thread, so it can pass the tree to the
        // view directly.
        return mApiService.querySensorType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TreeNode>, String>() {
                    @Override
                    public String apply(List<TreeNode> treeNodes) throws Exception {
                        // The first element of the response is taken as the root. An empty list
                        // makes get(0) throw, and the error reaches the subscriber's onError.
                        // setTreeNodeLevel numbers the levels from 1 and pre-selects the nodes
                        // whose ids match its two fixed values.
                        TreeNode root = setTreeNodeLevel(treeNodes.get(0), 1);
                        mView.setSensorTypeTree(root);
                        // The selected nodes' ids are collected in quoted form, and the list's
                        // toString is then trimmed. For example, ids A and B give "['A', 'B']",
                        // substring from index 1 up to "]" gives "'A', 'B'", and removing spaces
                        // gives "'A','B'".
                        String type = parseSensorTypeTree(TreeHelper.getSelectedNodes(root)).toString();
                        // Removing spaces also removes any spaces inside the ids themselves. With
                        // no selected nodes, the string between the brackets has no characters, so
                        // the default is set to nothing.
                        MyApplication.defaultSensorTypes = type.substring(1, type.indexOf("]")).replace(" ", "");
                        return "finish";
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // doOnNext runs after map has stored the defaults, so setDefaultUIData
                        // already sees the new defaultSensorTypes.
                        mView.setDefaultUIData();
                    }
                });
    }

    /**
     * Depth-first walk that adds each node's id in single quotes before its children's ids. Nodes
     * with an empty id are skipped but still descended into. Every child of a node passed in is
     * collected, whether or not that child is selected.
     */
    public List<String> parseSensorTypeTree(List<TreeNode> treeNodes) {
        List<String> selectedIds = new ArrayList<>();
        if (treeNodes != null) {
            for (TreeNode node : treeNodes) {
                if (!TextUtils.isEmpty(node.getId())) {
                    selectedIds.add("'" + node.getId() + "'");
                }
                if (node.getChildren() != null)
                    selectedIds.addAll(parseSensorTypeTree(node.getChildren()));
            }
        }
        return selectedIds;
    }

    /**
     * Loads the organization tree, sets the default mine id, name and id list in MyApplication,
     * and then starts the sensor-type query. Like the other Observable-returning queries, it does
     * nothing until subscribed.
     */
    public Observable<String> queryOrgTree() {
        return mApiService.queryOrganizationSafeMonitor()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TreeNode>, String>() {
                    @Override
                    public String apply(List<TreeNode> treeNodes) throws Exception {
                        // Same root handling as querySensorType: the first element is the root,
                        // its levels are numbered from 1, and an empty response throws inside map.
                        TreeNode root = setTreeNodeLevel(treeNodes.get(0), 1);
                        mView.setOrgTree(root);
                        List<TreeNode> nodes = TreeHelper.getAllNodes(root);
                        // The root is appended after the nodes that TreeHelper returns, so it is
                        // checked last. It becomes the default mine only when no earlier node has
                        // a mine id.
                        nodes.add(root);
                        List<String> mineIds = new ArrayList<>();
                        // 调用查询传感器类型的参数矿井ID需去掉中括号[xxxx,xxxy,xxxz]--》xxxx,xxxy,xxxz
                        boolean getInitMineId = false;
                        // The first node in list order with a non-empty mine id supplies
                        // defaultMineId and defaultMineName. Every node with a mine id, including
                        // that first one, is added to the quoted id list.
                        for (int i = 0; i < nodes.size(); i++) {
                            TreeNode node = nodes.get(i);
                            Mine mine = node.getAttributes();
                            if (mine != null && !TextUtils.isEmpty(mine.getMineId())) {
                                if (!getInitMineId) {
                                    MyApplication.defaultMineId = mine.getMineId();
                                    MyApplication.defaultMineName = node.getText();
                                    getInitMineId = true;
                                }
                                mineIds.add("'" + mine.getMineId() + "'");
                            }
                        }
                        String data = mineIds.toString();
                        // indexOf("[") is 0, so the string starts at index 1. For example, mines
                        // M1 and M2 give "['M1', 'M2']", which is reduced to "'M1','M2'".
                        MyApplication.defaultMineIds = data.substring(data.indexOf("[") + 1, data.indexOf("]")).replace(" ", "");
                        return "success";
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Starts a second, separate queryTask for sensor types from inside this
                        // one. It checks the network and shows the dialog again, and it runs only
                        // after the defaults above have been stored.
                        queryTask(querySensorType());
                    }
                });
    }

    /**
     * Sources are subscribed one after another, each after the previous one completes, because
     * concatArray works that way. An error in one source stops the rest and shows its message. The
     * network check comes before the dialog, so when offline only a toast appears. Closing the
     * dialog is left to the sources themselves, and to onError when one fails. The subscription
     * is disposed when the view detaches.
     */
    public void queryTask(Observable<String>... sources) {
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        this.showDialog();
        // With no sources the concatenation completes at once, and onComplete below does nothing,
        // so the dialog shown above is not closed on that path.
        Observable.concatArray(sources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    // The emitted values such as "finish" or "success" are ignored, because each
                    // source updates the view inside its own map step.
                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Null-guarded wrapper, for code paths that may run after the view has been detached and mView
     * is null.
     */
    private void showDialog() {
        if (mView != null)
            mView.showDialog();
    }

    /**
     * Null-guarded in the same way as showDialog, so a late response does not dereference a
     * detached view.
     */
    private void dismissDialog() {
        if (mView != null)
            mView.dismissDialog();
    }

    /***
     * 添加测试数据:安全监控实时数据查询
     */
    private void addTestDataRealTime() {
        // Reads saferealtimejson.json from the assets, parses it with Gson, and passes its rows to
        // the view. subscribeOn applies to the whole chain wherever it is placed, so reading and
        // parsing run on the io scheduler and delivery happens on the main thread.
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<SafeMonitor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SafeMonitor>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String srcStr = testStrData("saferealtimejson.json");
                    SafeMonitorRealTimeResult dataList = gson.fromJson(srcStr, SafeMonitorRealTimeResult.class);
                    e.onNext(dataList.getRows());
                } catch (Exception ex) {
                    // After onError, the create emitter ignores the onComplete in finally, so on a
                    // failure the observer receives only onError.
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<SafeMonitor>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SafeMonitor> safeMonitors) {
                        mView.setSafeMonitors(safeMonitors);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /***
     * 添加测试数据:安全监控异常数据查询
     */
    private void addTestDataException() {
        // Same asset-loading pattern as addTestDataRealTime, for exception rows read from
        // safeexceptionjson.json.
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<SafeMonitorException>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SafeMonitorException>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String srcStr = testStrData("safeexceptionjson.json");
                    SafeMonitorExceptionResult dataList = gson.fromJson(srcStr, SafeMonitorExceptionResult.class);
                    e.onNext(dataList.getRows());
                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<SafeMonitorException>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SafeMonitorException> safeMonitors) {
                        mView.setSafeMonitorExceptions(safeMonitors);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /***
     * 测试数据：安全监控实时传输状态查询
     */
    private void addTestDataTransmitStatus() {
        // Reads the asset as a top-level JSON array. Only the children of its first element are
        // flattened and shown, the same way as in the network query.
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<TransmitStatus>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TransmitStatus>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String srcStr = testStrData("transmitstatusjson.json");
                    List<TransmitStatus> statusList = gson.fromJson(srcStr, new TypeToken<List<TransmitStatus>>() {
                    }.getType());
                    // This throws if the array is empty or its first element has no children list,
                    // and the throw becomes onError through the catch below.
                    List<TransmitStatus> statuses = statusList.get(0).getChildren();
                    e.onNext(parseTransmitStatusList(statuses));
                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<TransmitStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<TransmitStatus> statuses) {
                        mView.setTransmitStatuses(statuses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /***
     * 测试数据：安全监控统计在线
     */
    private void addTestDataStatisticsOnline() {
        // Parses the statistics asset and applies the same first-row flattening as
        // queryStatisticsOnlines.
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<StatisticsOnline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StatisticsOnline>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String jsonStr = testStrData("statistics.json");
                    StatisticsOnlineResult statisticsOnlineResult = gson.fromJson(jsonStr, StatisticsOnlineResult.class);
                    e.onNext(pareseStatisticsOnlineList(statisticsOnlineResult.getRows().get(0)));
                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<StatisticsOnline>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<StatisticsOnline> statisticsOnlineList) {
                        mView.setStatisticsOnlines(statisticsOnlineList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });

    }

    /***
     * 统计历史数据
     */
    private void addTestDataStaticsDailyReport() {
        // Parses the daily-report asset and passes its rows to the view unchanged. Unlike the
        // network query, a null rows list is not replaced by an empty list here.
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<StaticsDailyReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StaticsDailyReport>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String jsonData = testStrData("StatisticDailyReport.json");
                    StaticsDailyReportResult dailyReportResult = gson.fromJson(jsonData, StaticsDailyReportResult.class);
                    e.onNext(dailyReportResult.getRows());
                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<StaticsDailyReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<StaticsDailyReport> staticsDailyReports) {
                        mView.setStaticsDailyReports(staticsDailyReports);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 测试数据读取
     */
    private String testStrData(String fileName) {
        // Reads an asset line by line and joins the lines without separators, which is fine for
        // JSON. If an IOException occurs, the stack trace is printed and only the text read so far
        // is returned.
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = mView.getContext().getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line = "";
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /***
     * 解析传输状态数据
     */
    private List<TransmitStatus> parseTransmitStatusList(List<TransmitStatus> statuses) {
        // Recursively flattens the tree. A node with no children list and a non-empty mine ID is
        // kept as a leaf. Any other non-null node is replaced by the flattened result of its
        // children. For example, a root with children A, which has a mine ID, and B, which has
        // child C with a mine ID, yields [A, C].
        List<TransmitStatus> result = new ArrayList<TransmitStatus>();
        if (statuses != null && statuses.size() > 0) {
            for (int i = 0; i < statuses.size(); i++) {
                TransmitStatus t = statuses.get(i);
                if (t != null) {
                    List<TransmitStatus> ts = t.getChildren();
                    // A node with a null children list and an empty mine ID goes to the else
                    // branch. The recursive call then receives null and returns an empty list, so
                    // that node is dropped.
                    if (ts == null && !TextUtils.isEmpty(t.getMineID())) {
                        result.add(t);
                    } else {
                        result.addAll(parseTransmitStatusList(ts));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only two levels below the given node are used: the result is the children of each of its
     * children. Grandchildren's own children are not examined. The given node's children list must
     * not be null, because size() is called on it directly.
     */
    private List<StatisticsOnline> pareseStatisticsOnlineList(StatisticsOnline statisticsOnlineResult) {
        List<StatisticsOnline> result = new ArrayList<>();
        if (statisticsOnlineResult != null) {
            List<StatisticsOnline> children = statisticsOnlineResult.getChildren();
            for (int i = 0; i < children.size(); i++) {
                StatisticsOnline t = children.get(i);
                if (t != null) {
                    if (t.getChildren() != null) {
                        result.addAll(t.getChildren());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Assigns fixed levels 1 to 4 to the first four depths of the tree. Nodes deeper than that
     * keep whatever level they already had.
     */
    private TreeNode setTreeNodeLevel(TreeNode root) {
        if (root != null) {
            root.setLevel(1);
            List<TreeNode> children = root.getChildren();
            if (children != null) {
                for (TreeNode c : children) {
                    c.setLevel(2);
                    List<TreeNode> children1 = c.getChildren();
                    if (children1 != null) {
                        for (TreeNode c1 : children1) {
                            c1.setLevel(3);
                            List<TreeNode> children2 = c1.getChildren();
                            if (children2 != null) {
                                for (TreeNode c2 : children2) {
                                    c2.setLevel(4);
                                }
                            }
                        }
                    }
                }
            }
        }
        return root;
    }

    /**
     * Recursive form that numbers levels at any depth. Each child gets the parent's level plus
     * one, read back from the root after it has been set, so a root at 1 gives 2 to its children
     * and 3 to its grandchildren.
     */
    private TreeNode setTreeNodeLevel(TreeNode root, int level) {
        if (root != null) {
            // Nodes with either of these two ids are marked selected here. That selection is what
            // querySensorType later reads through TreeHelper.getSelectedNodes.
            if (TextUtils.equals(root.getId(), "0001") || TextUtils.equals(root.getId(), "0011"))
                root.setSelected(true);
            root.setLevel(level);
            List<TreeNode> children = root.getChildren();
            if (children != null) {
                for (TreeNode c : children) {
                    setTreeNodeLevel(c, root.getLevel() + 1);
                }
            }
        }
        return root;
    }

    /***
     * 实时瓦斯聚焦查询
     */
    public Observable<String> queryGasFocusData(String mineIds, String search, String sensorTypes, String status, String minValue, String maxValue) {
        // Same paging pattern as queryRealTimeData for gas-focus rows. The arguments are reordered
        // for the API, with sensorTypes before search and the paging values before status, and the
        // literal "N" and 1 are followed by the value range.
        return mApiService.queryGasFocus(mineIds, sensorTypes, search, mPageNo, perpageSize, status
                , "N", 1, minValue, maxValue)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespList<GasFocus>, String>() {
                    @Override
                    public String apply(RespList<GasFocus> result) throws Exception {
                        List<GasFocus> rows = result.getRows();
                        // A null or empty list ends paging. Otherwise the rows go to the view and
                        // the shared page number advances.
                        if (rows != null && rows.size() > 0) {
                            mView.setGasFocus(rows);
                            mPageNo++;
                        } else {
                            dismissDialog();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        // As in the other Observable-returning queries, the dialog is closed on
                        // both branches, and the emitted "finish" lets queryTask continue with its
                        // next source.
                        dismissDialog();
                        return "finish";
                    }
                });
    }

    /***
     * 查询传感器异常信息
     */
    public void queryAbnomalInfo(String mineId, String sensorId) {
        // There is no network check before this request. A null result is ignored, and the dialog
        // is closed in onComplete or onError.
        mView.showDialog();
        mApiService.queryAbnomalInfo(mineId, sensorId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AbnomalInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    @Override
                    public void onNext(AbnomalInfo value) {
                        // The view receives the result only when it is non-null.
                        if (value!=null){
                            mView.setDataToUi(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed here whether or not a value was delivered, and
                        // onError closes it on failure.
                        dismissDialog();
                    }
                });
    }
}
