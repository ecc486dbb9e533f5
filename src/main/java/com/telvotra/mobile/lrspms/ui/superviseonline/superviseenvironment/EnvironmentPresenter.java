/*
 * Presenter for the environment-monitoring screens. It loads methane readings, daily reports, gas
 * transport status, gas exceptions and gas history from ApiService, and pushes the rows into the
 * view. The paged queries share one page counter: each non-empty page advances it, and a page
 * shorter than 20 rows turns off load-more on the view. queryOrgTree and querySensorType fill the
 * application-wide default mine and sensor-type values first, and only then is setDefaultUIData
 * called on the view. Most query methods return cold observables, and queryTask subscribes to them
 * in order behind a progress dialog.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.AssetsUtil;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.GasHistoryAccumulative;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeException;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeTransportStatus;
import com.telvotra.mobile.lrspms.model.bean.MethaneDailyReport;
import com.telvotra.mobile.lrspms.model.bean.MethaneDailyReportResult;
import com.telvotra.mobile.lrspms.model.bean.MethaneOnline;
import com.telvotra.mobile.lrspms.model.bean.MethaneOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.RespList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

/**
 * Every chain here switches to the Android main thread before it touches mView, so view setters,
 * toasts and dialog calls always run on the UI thread even though the network call runs on a new
 * thread.
 */
public class EnvironmentPresenter extends AbsBasePresenter<EnvironmentContract.View> implements EnvironmentContract.Presenter {

    /**
     * One 1-based page counter shared by every paged query. Running a different query without
     * resetting it asks for whatever page the last query reached.
     */
    private int mPageNo = 1;
    private ApiService mApiService;

    @Inject
    public EnvironmentPresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Call this before a fresh (non-load-more) query. Otherwise the next request continues from
     * the page left by an earlier query.
     */
    @Override
    public void resetCurrentPage() {
        mPageNo = 1;
    }

    /**
     * Builds, but does not run, a request for page mPageNo with 20 rows. Nothing happens until a
     * caller subscribes, for example through queryTask. Because observeOn comes before map, the
     * view work inside map runs on the main thread.
     */
    @Override
    public Observable<String> queryRealTimeData(String mineIds, String sensorTypes, String status, String search) {
        return mApiService.queryEnvironmentData(mineIds, sensorTypes, status, "N", search, mPageNo, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<MethaneOnlineResult, String>() {
                    @Override
                    public String apply(MethaneOnlineResult methaneOnlineResult) throws Exception {

                        // A full page of 20 moves mPageNo forward and leaves load-more on. For
                        // example, 20 rows on page 1 sets mPageNo to 2, while 7 rows also sets it
                        // to 2 but disables load-more.
                        List<MethaneOnline> methaneOnlineList = methaneOnlineResult.getRows();
                        if (methaneOnlineList != null && methaneOnlineList.size() > 0) {
                            mView.setMethaneOnlines(methaneOnlineList);
                            mView.notifyDataSetChanged();
                            mPageNo++;
                            if (methaneOnlineList.size() < 20) {
                                mView.disableLoadMoreIfNotFullPage();
                            }

                        } else {
                            // Unlike the other paged queries, the empty or null rows are still
                            // handed to the view here before the no-more-data toast.
                            mView.setMethaneOnlines(methaneOnlineList);
                            mView.notifyDataSetChanged();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        // Returning a marker string lets this chain be concatenated with the
                        // others in queryTask, which only cares about completion and errors.
                        dismissDialog();
                        return "finish";
                    }
                });
    }

    /**
     * Unlike the query methods that return observables, this one subscribes itself. It checks the
     * network, shows the dialog, and registers the subscription through registerRx.
     */
    @Override
    public void queryMethaneDailyReport(String mineIds, String sensorTypes, String dateTime) {

        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showDialog();
            mApiService.queryMethaneDailyReportData(mineIds, sensorTypes, dateTime, mPageNo, 20)
                    .subscribeOn(Schedulers.newThread())
                    .map(new Function<MethaneDailyReportResult, List<MethaneDailyReport>>() {
                        @Override
                        public List<MethaneDailyReport> apply(MethaneDailyReportResult methaneDailyReportResult) throws Exception {
                            // Runs on the background thread and turns a null rows field into an
                            // empty list, so onNext always receives a list and takes the
                            // no-more-data branch instead of failing.
                            return methaneDailyReportResult.getRows() != null ? methaneDailyReportResult.getRows() : new ArrayList<MethaneDailyReport>();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MethaneDailyReport>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(List<MethaneDailyReport> methaneDailyReports) {
                            // Same paging rule as the other queries: a non-empty page advances
                            // mPageNo, and fewer than 20 rows disables load-more.
                            if (methaneDailyReports != null && methaneDailyReports.size() > 0) {
                                mView.setMethaneDailyReports(methaneDailyReports);
                                mPageNo++;
                                mView.notifyDataSetChanged();
                                if (methaneDailyReports.size() < 20) {
                                    mView.disableLoadMoreIfNotFullPage();
                                }
                            } else {

                                // An empty page keeps mPageNo unchanged, so asking again requests
                                // the same page.
                                mView.disableLoadMoreIfNotFullPage();
                                Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors and completion both close the dialog that was opened before
                            // the request.
                            Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                            mView.dismissDialog();
                        }

                        @Override
                        public void onComplete() {
                            mView.dismissDialog();
                        }
                    });
        } else {
            // With no network no request is made and mPageNo is untouched. The dialog is dismissed
            // even though it was never shown on this path.
            Toast.makeText(mView.getContext(), "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            mView.dismissDialog();
        }
    }

    /**
     * Not paged: mPageNo is neither sent nor changed. The response is a tree, which is flattened
     * before it reaches the view.
     */
    @Override
    public Observable<String> queryGasRealTimeTransportStatus(String mineId, String searchName) {

        return mApiService.queryGasRealTimeTransportStatus(mineId, searchName)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<List<GasRealTimeTransportStatus>, List<GasRealTimeTransportStatus>>() {
                    @Override
                    public List<GasRealTimeTransportStatus> apply(List<GasRealTimeTransportStatus> gasRealTimeTransportStatuses) throws Exception {
                        return parseGasRealTimeTransportStatus(gasRealTimeTransportStatuses);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<GasRealTimeTransportStatus>, String>() {
                    @Override
                    public String apply(List<GasRealTimeTransportStatus> gasRealTimeTransportStatuses) throws Exception {
                        if (gasRealTimeTransportStatuses != null && gasRealTimeTransportStatuses.size() > 0) {
                            mView.setGasRealTimeTransportStatus(gasRealTimeTransportStatuses);
                        } else {
                            mView.notifyDataSetChanged();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog();
                        return "finish";
                    }
                });
    }


    /**
     * Paged like queryRealTimeData: the request asks for page mPageNo with 20 rows, and the
     * constant flag sits among the filter arguments.
     */
    @Override
    public Observable<String> queryGasRealTimeException(String mineIds, String sensorType, String warnType, String search) {

        return mApiService.queryGasRealTimeExceptions(mineIds, sensorType, warnType, search, "2", mPageNo, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespList<GasRealTimeException>, String>() {
                    @Override
                    public String apply(RespList<GasRealTimeException> gasRealTimeExceptionRespList) throws Exception {
                        List<GasRealTimeException> gasRealTimeExceptions = gasRealTimeExceptionRespList.getRows();
                        if (gasRealTimeExceptions != null && gasRealTimeExceptions.size() > 0) {
                            mView.setGasRealTimeException(gasRealTimeExceptions);
                            mView.notifyDataSetChanged();
                            mPageNo++;
                            if (gasRealTimeExceptions.size() < 20) {
                                mView.disableLoadMoreIfNotFullPage();
                            }
                        } else {
                            // Empty pages refresh the view and stop load-more but do not pass the
                            // empty list to the view.
                            mView.notifyDataSetChanged();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }

                        dismissDialog();
                        return "finish";
                    }
                });

    }

    /**
     * Paged history query over the given time range, with 20 rows per page. It follows the same
     * advance-on-non-empty and stop-on-short-page rule.
     */
    @Override
    public Observable<String> queryGasHistoryAccumulatives(String mineId, String startTime, String endTime) {

        return mApiService.queryGasHistoryAccumulatives(mineId, startTime, endTime, mPageNo,20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespList<GasHistoryAccumulative>, String>() {
                    @Override
                    public String apply(RespList<GasHistoryAccumulative> gasHistoryAccumulativeRespList) throws Exception {
                        List<GasHistoryAccumulative> gasHistoryAccumulativeList = gasHistoryAccumulativeRespList.getRows();
                        if (gasHistoryAccumulativeList != null && gasHistoryAccumulativeList.size() > 0) {
                            mView.setGasHistoryAccumulatives(gasHistoryAccumulativeList);
                            mView.notifyDataSetChanged();
                            mPageNo++;
                            if (gasHistoryAccumulativeList.size() < 20) {
                                mView.disableLoadMoreIfNotFullPage();
                            }
                        } else {
                            mView.notifyDataSetChanged();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }

                        dismissDialog();
                        return "finish";
                    }
                });

    }

    /**
     * Loads the organisation tree, assigns depths starting at 1, and gives the root to the view.
     * It records the first mine found as the default mine and joins every mine id into
     * MyApplication.defaultMineIds. Once that is done, it starts the sensor-type query.
     */
    public Observable<String> queryOrgTree() {
        Observable<String> orgTree = mApiService.queryOrganizationGas()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TreeNode>, String>() {
                    @Override
                    public String apply(List<TreeNode> treeNodes) throws Exception {
                        // Only the first top-level node is used. An empty response makes get(0)
                        // throw inside map, and that arrives at the subscriber as onError.
                        TreeNode topRoot = treeNodes.get(0);
                        // Levels are assigned recursively from 1 downward before the tree reaches
                        // the view.
                        TreeNode root = setTreeNodeLevel(topRoot, 1);
                        mView.setOrgTree(root);
                        // The root is appended to the list of nodes so that a mine id on the root
                        // itself is also collected.
                        List<TreeNode> nodeList = TreeHelper.getAllNodes(root);
                        nodeList.add(root);
                        List<String> defaultMineIdList = new ArrayList<String>();

                        // Guards the defaults so that only the first node with a non-empty mine
                        // id, in list order, becomes defaultMineId and defaultMineName.
                        boolean isFirstMine = false;

                        for (int i = 0; i < nodeList.size(); i++) {
                            TreeNode node=nodeList.get(i);
                            Mine mine = node.getAttributes();
                            // Nodes without attributes or with an empty mine id are group nodes
                            // here and are skipped.
                            if (mine != null && !TextUtils.isEmpty(mine.getMineId())) {
                                if (!isFirstMine) {
                                    MyApplication.defaultMineId = mine.getMineId();
                                    MyApplication.defaultMineName = node.getText();

                                    isFirstMine = true;
                                }
                                // Each id is wrapped in single quotes. For example, ids A1 and B2
                                // become 'A1' and 'B2'.
                                defaultMineIdList.add("'" + mine.getMineId() + "'");
                            }
                        }
                        // With ['A1', 'B2'] from toString, the text between the brackets is 'A1',
                        // 'B2', and removing spaces gives 'A1','B2'. An empty list gives "[]" and
                        // so an empty string.
                        String mineIdArrayStr = defaultMineIdList.toString();
                        // strip the list brackets and spaces to get a comma-separated id string
                        MyApplication.defaultMineIds = mineIdArrayStr.substring(mineIdArrayStr.indexOf("[") + 1, mineIdArrayStr.indexOf("]")).replace(" ", "");


                        return "success";
                    }
                });

        // The sensor-type query is started here, through its own queryTask subscription, only
        // after the tree step has emitted. This is why the sensor-type defaults are always set
        // after the mine defaults.
        return orgTree.doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        queryTask(querySensorType());
                    }
                });
    }

    /**
     * Loads the sensor-type tree, stores every type id as a quoted, comma-separated string in
     * MyApplication.defaultSensorTypes, and then tells the view to apply its default UI data.
     */
    public Observable<String> querySensorType() {
        Observable<String> sensorType = mApiService.queryGasSensorType()
                .map(new Function<List<TreeNode>, String>() {
                    @Override
                    public String apply(List<TreeNode> treeNodes) throws Exception {

                        List<String> resultList = parseSensorTypeTree(treeNodes);
                        String resultListStr = resultList.toString();
                        // Same bracket-stripping as defaultMineIds. For example, ['T1', 'T2']
                        // becomes 'T1','T2', and an empty list becomes an empty string.
                        MyApplication.defaultSensorTypes = resultListStr.substring(1, resultListStr.indexOf("]")).replace(" ", "");
                        return "finish";
                    }
                });

        // setDefaultUIData runs on the main thread after both the mine and the sensor-type
        // defaults have been written.
        return sensorType.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                       mView.setDefaultUIData();
                    }
                });
    }

    /**
     * Walks the tree depth-first in pre-order and collects each non-empty node id in single
     * quotes. For example, parent A with children A1 and A2 yields 'A', 'A1', 'A2'. A null list
     * yields an empty list.
     */
    public List<String> parseSensorTypeTree(List<TreeNode> treeNodes) {
        List<String> resultList = new ArrayList<String>();

        if (treeNodes != null) {
            for (TreeNode node : treeNodes) {
                if (!TextUtils.isEmpty(node.getId())) {
                    resultList.add("'" + node.getId() + "'");
                }

                if (node.getChildren() != null) {
                    resultList.addAll(parseSensorTypeTree(node.getChildren()));
                }
            }
        }
        return resultList;
    }

    /**
     * Runs the given observables one after another. Each starts only after the previous one
     * completes, and an error in any of them stops the rest. Nothing runs and no dialog is shown
     * when the network is unavailable.
     */
    public void queryTask(Observable<String>... observables) {
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog shown here is closed by the queried observables themselves or by onError
        // below, not by onComplete. The subscription is disposed when the view detaches.
        mView.showDialog();
        // concatArray keeps the order the caller passes, which matters when a later observable
        // reads values written by an earlier one.
        Observable.concatArray(observables)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    // The emitted marker strings carry no data, so nothing is done with them.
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
     * Assigns fixed levels 1 to 4 to at most four tiers below and including root. Nodes deeper
     * than the fourth tier keep whatever level they had. Null children lists are skipped at each
     * tier.
     */
    private TreeNode setTreeNodeLevel(TreeNode root) {

        if (root != null) {
            root.setLevel(1);
            List<TreeNode> measureLevelNodeList = root.getChildren();
            if (measureLevelNodeList != null) {
                for (TreeNode measureLevelNode : measureLevelNodeList) {
                    measureLevelNode.setLevel(2);
                    List<TreeNode> areaLevelNodeList = measureLevelNode.getChildren();
                    if (areaLevelNodeList != null) {
                        for (TreeNode areaLevelNode : areaLevelNodeList) {
                            areaLevelNode.setLevel(3);
                            List<TreeNode> mineLevelNodeList = areaLevelNode.getChildren();
                            if (mineLevelNodeList != null) {
                                for (TreeNode mineLevelNode : mineLevelNodeList) {
                                    mineLevelNode.setLevel(4);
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
     * Sets root to level and each child to the parent's level plus one, recursing to any depth.
     * For example, with level 1 the root gets 1, its children get 2 and their children get 3. A
     * null root is returned as null.
     */
    private TreeNode setTreeNodeLevel(TreeNode root, int level) {
        if (root != null) {
            root.setLevel(level);
            List<TreeNode> treeNodeList = root.getChildren();
            if (treeNodeList != null) {
                for (TreeNode treeNode : treeNodeList) {
                    setTreeNodeLevel(treeNode, root.getLevel() + 1);
                }
            }
        }
        return root;
    }


    /**
     * Both dialog helpers check mView for null, so they can be called from a chain that finishes
     * after the view is gone.
     */
    private void showDialog() {
        if (mView != null) {
            mView.showDialog();
        }
    }

    private void dismissDialog() {
        if (mView != null) {
            mView.dismissDialog();
        }
    }


    /**
     * Reads methane rows from the MethaneRealTime.json asset instead of the network and feeds them
     * to the view through the same view calls as queryRealTimeData.
     */
    private void addTestDataRealTime() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<MethaneOnline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MethaneOnline>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    // Reading and parsing happen on an io thread, because subscribeOn applies to
                    // the whole chain wherever it is placed.
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "MethaneRealTime.json");
                    MethaneOnlineResult m = gson.fromJson(json, MethaneOnlineResult.class);
                    e.onNext(m.getRows());

                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    // The RxJava emitter ignores onComplete after onError, so the observer still
                    // receives exactly one terminal event.
                    e.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<MethaneOnline>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerRx(d);
                    }

                    // Here a non-empty page advances mPageNo but never disables load-more, and the
                    // view is refreshed in both branches.
                    @Override
                    public void onNext(List<MethaneOnline> methaneOnlines) {
                        if (methaneOnlines != null && methaneOnlines.size() > 0) {
                            mView.setMethaneOnlines(methaneOnlines);
                            mPageNo++;
                        } else {
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        mView.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });

    }

    /**
     * Asset-backed variant of the daily-report load: it parses MethaneDailyReport.json on an io
     * thread and applies the rows on the main thread.
     */
    private void addTestDataDailyReport() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<MethaneDailyReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MethaneDailyReport>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "MethaneDailyReport.json");
                    MethaneDailyReportResult m = gson.fromJson(json, MethaneDailyReportResult.class);
                    e.onNext(m.getRows());

                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<MethaneDailyReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MethaneDailyReport> methaneDailyReports) {
                        if (methaneDailyReports != null && methaneDailyReports.size() > 0) {
                            mView.setMethaneDailyReports(methaneDailyReports);
                            mPageNo++;
                        } else {


                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        mView.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });

    }

    /**
     * Flattens a status tree into its leaves. An item with null children and a non-empty mine id
     * is kept. Any other item is replaced by the flattened result of its children. For example, a
     * group with two leaf mines yields those two mines, and the group itself is dropped.
     */
    private List<GasRealTimeTransportStatus> parseGasRealTimeTransportStatus(List<GasRealTimeTransportStatus> list) {
        List<GasRealTimeTransportStatus> resultList = new ArrayList<GasRealTimeTransportStatus>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GasRealTimeTransportStatus statusItem = list.get(i);

                if (statusItem != null) {
                    List<GasRealTimeTransportStatus> children = statusItem.getChildren();

                    // An item with a children list is dropped even when it has its own mine id;
                    // only its descendants can appear in the result.
                    if (children == null && !TextUtils.isEmpty(statusItem.getMineID())) {
                        resultList.add(statusItem);


                    } else {
                        // An item with null children and an empty mine id recurses on null, which
                        // returns an empty list, so that item contributes nothing.
                        resultList.addAll(parseGasRealTimeTransportStatus(children));
                    }
                }
            }
        }


        return resultList;
    }

    /**
     * Asset-backed variant of the transport-status load. The asset holds a bare JSON array, so a
     * TypeToken supplies the generic list type to Gson, and the parsed tree is flattened before it
     * is emitted.
     */
    private void addTestDataGasRealTimeTransportStatus() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<GasRealTimeTransportStatus>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GasRealTimeTransportStatus>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "GasRealTimeTransportStaus.json");
                    // The anonymous TypeToken subclass keeps the generic List element type, which
                    // plain List.class would lose.
                    List<GasRealTimeTransportStatus> gList = gson.fromJson(json, new TypeToken<List<GasRealTimeTransportStatus>>() {
                    }.getType());
                    e.onNext(parseGasRealTimeTransportStatus(gList));

                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<GasRealTimeTransportStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<GasRealTimeTransportStatus> gasRealTimeTransportStatuses) {
                        if (gasRealTimeTransportStatuses != null && gasRealTimeTransportStatuses.size() > 0) {
                            mView.setGasRealTimeTransportStatus(gasRealTimeTransportStatuses);
                        } else {
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });

    }

    /**
     * Asset-backed variant of the gas-exception load: it parses a RespList envelope with a
     * TypeToken and emits only its rows.
     */
    private void addTestDataGasRealTimeException() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<GasRealTimeException>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GasRealTimeException>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "GasRealTimeException.json");
                    RespList<GasRealTimeException> respList = gson.fromJson(json, new TypeToken<RespList<GasRealTimeException>>() {
                    }.getType());
                    e.onNext(respList.getRows());

                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<GasRealTimeException>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<GasRealTimeException> gasRealTimeExceptions) {
                        if (gasRealTimeExceptions != null && gasRealTimeExceptions.size() > 0) {
                            mView.setGasRealTimeException(gasRealTimeExceptions);
                        } else {
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });

    }

    /**
     * Asset-backed variant of the gas-history load: it parses a RespList envelope and emits only
     * its rows.
     */
    private void addTestDataGasHistoryAccumulative() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<GasHistoryAccumulative>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GasHistoryAccumulative>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "GasHistoryAccumulative.json");
                    RespList<GasHistoryAccumulative> respList = gson.fromJson(json, new TypeToken<RespList<GasHistoryAccumulative>>() {
                    }.getType());
                    e.onNext(respList.getRows());

                } catch (Exception ex) {
                    e.onError(ex);
                } finally {
                    e.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<GasHistoryAccumulative>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Follows the same paging rule as queryGasHistoryAccumulatives: a non-empty
                    // page advances mPageNo, and fewer than 20 rows disables load-more.
                    @Override
                    public void onNext(List<GasHistoryAccumulative> gasHistoryAccumulativeList) {
                        if (gasHistoryAccumulativeList != null && gasHistoryAccumulativeList.size() > 0) {
                            mView.setGasHistoryAccumulatives(gasHistoryAccumulativeList);
                            mView.notifyDataSetChanged();
                            mPageNo++;
                            if (gasHistoryAccumulativeList.size() < 20) {
                                mView.disableLoadMoreIfNotFullPage();
                            }
                        } else {
                            mView.notifyDataSetChanged();
                            mView.disableLoadMoreIfNotFullPage();
                            Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });

    }
}
