/*
 * Loads the data for the personnel supervision screens through the injected ApiService and pushes
 * the results into the attached view: department names, paged real-time and history lists, leader
 * real-time rows, nested real-time statistics and the organization tree. Each query method only
 * builds an Observable, and queryTask runs a set of them one after another behind a progress
 * dialog once the network is available. The paged queries read the shared page counter when they
 * are built and advance it on the main thread after a non-empty page arrives, so resetCurrentPage
 * must run before a new search starts from page one. queryOrgTree also stores the default mine id,
 * name and quoted id list on MyApplication.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson;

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
import com.telvotra.mobile.lrspms.model.bean.LeaderRealTime;
import com.telvotra.mobile.lrspms.model.bean.LeaderRealTimeResult;
import com.telvotra.mobile.lrspms.model.bean.PersonDepartment;
import com.telvotra.mobile.lrspms.model.bean.PersonHistory;
import com.telvotra.mobile.lrspms.model.bean.PersonOnline;
import com.telvotra.mobile.lrspms.model.bean.PersonOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.PersonRealTimeStatistics;
import com.telvotra.mobile.lrspms.model.bean.RespList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

/**
 * mView and registerRx come from AbsBasePresenter; every response map here calls mView directly.
 */
public class PersonPresenter extends AbsBasePresenter<PersonContract.View> implements PersonContract.Presenter {

    private ApiService mApiService;
    /**
     * Next page to request, starting at 1, and shared by the real-time, leader and history
     * queries, each of which adds 1 after a non-empty page. Example: two full pages of 20 leave it
     * at 3.
     */
    private int mPageNo = 1;

    @Inject
    public PersonPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void resetCurrentPage() {
        // Only the counter is reset; rows already added to the view's real-time list stay there.
        mPageNo = 1;
    }

    /**
     * Because observeOn precedes map, the names are handed to the view on the main thread; an
     * empty or null response leaves the view's departments unchanged. This map does not dismiss
     * the dialog, so inside queryTask a later query or an error has to close it.
     */
    public Observable<String> queryDepartmentData(final String mineId){
        return mApiService.queryPersonDepartmentDatas(mineId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<PersonDepartment>, String>() {
            @Override
            public String apply(@NonNull List<PersonDepartment> personDepartments) throws Exception {
                if (personDepartments != null && personDepartments.size()>0){
                    List<String> data = new ArrayList<String>();
                    for (int i=0;i<personDepartments.size();i++){
                        PersonDepartment personDepartment = personDepartments.get(i);
                        data.add(personDepartment.getText());
                    }
                    mView.setDepartmentDatas(data);
                }
                return "finish";
            }
        });
    }

    @Override
    public Observable<String> queryRealTimeData(String mineId, String searchName, String state, String relation, String group, String department) {
        // Asks for 20 rows of the current page, stamped with the current time in milliseconds
        // taken when this Observable is built. Example: with mPageNo 2 and 20 rows back, the rows
        // are appended, the page becomes 3 and load-more stays on; with 7 rows the page also
        // becomes 3 but load-more is turned off; with none, a no-more-data toast shows and the
        // page stays 2.
        return mApiService.queryPersonOnlineData(mineId, state, relation, group, department, searchName, Calendar.getInstance().getTimeInMillis(), mPageNo, 20).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<PersonOnlineResult, String>() {
            @Override
            public String apply(@NonNull PersonOnlineResult personOnlineResult) throws Exception {
                List<PersonOnline> personOnlines = personOnlineResult.getRows();
                if (personOnlines != null && personOnlines.size() > 0) {
                    // Rows are appended to the list the view owns and the adapter is then told to
                    // redraw, so earlier pages stay visible.
                    mView.getPersonOnlines().addAll(personOnlines);
                    mView.contentNotifyDataSetChanged();
                    mPageNo++;
                    if (personOnlines.size() < 20) {
                        mView.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                    mView.disableLoadMoreIfNotFullPage();
                }
                dismissDialog();
                return "finish";
            }
        });
    }

    @Override
    public Observable<String> queryLeaderRealTimeData(String mineId, String search) {
        // This map runs on the network thread, before observeOn. In RxJava 2, map rejects a null
        // return, so a missing rows list is passed on as an empty one and reads as no more data.
        return mApiService.queryLeaderRealTimeData(mineId, search, mPageNo, 20).subscribeOn(Schedulers.newThread()).map(new Function<LeaderRealTimeResult, List<LeaderRealTime>>() {
            @Override
            public List<LeaderRealTime> apply(LeaderRealTimeResult leaderRealTimeResult) throws Exception {
                return leaderRealTimeResult.getRows() != null ? leaderRealTimeResult.getRows() : new ArrayList<LeaderRealTime>();
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<LeaderRealTime>, String>() {
            @Override
            public String apply(@NonNull List<LeaderRealTime> leaderRealTimes) throws Exception {
                // Unlike the person real-time list, these rows are handed to
                // setLeaderRealTimeData, so whether they are appended or replace earlier ones is
                // up to the view.
                if (leaderRealTimes != null && leaderRealTimes.size() > 0) {
                    mView.setLeaderRealTimeData(leaderRealTimes);
                    mPageNo++;
                    if (leaderRealTimes.size() < 20) {
                        mView.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();

                    mView.disableLoadMoreIfNotFullPage();
                }
                dismissDialog();
                return "finish";
            }
        });
    }

    @Override
    public Observable<String> queryHistoryData(String mineId, String sTime, String eTime, String personName, String departName) {
        // Builds the query parameters as a map: page is the current counter and rows is the fixed
        // page size of 20.
        Map<String, Object> map = new HashMap<>();
        map.put("mineId", mineId);
        map.put("sTime", sTime);
        map.put("eTime", eTime);
        map.put("page", mPageNo);
        map.put("rows", 20);
        map.put("personName", personName);
        // The department filter is left out when it is empty or equal to the all-departments
        // label, so the server gets no departName in those cases.
        if (!TextUtils.equals(departName, "所有部门") && !TextUtils.isEmpty(departName)) {
            map.put("departName", departName);
        }
        return mApiService.queryPersonHistoryData(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<RespList<PersonHistory>, String>() {
            @Override
            public String apply(@NonNull RespList<PersonHistory> personHistoryRespList) throws Exception {
                List<PersonHistory> personHistories = personHistoryRespList.getRows();
                if (personHistories != null && personHistories.size() > 0) {
                    mView.setHistoryData(personHistories);
                    mPageNo++;
                    if (personHistories.size() < 20) {
                        mView.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    mView.disableLoadMoreIfNotFullPage();
                    Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
                return "finish";
            }
        });
    }

    @Override
    public Observable<String> queryRealTimeStatistics(final String mineId) {
        // The node whose sysDeptID is mineId (the first element of the response when the id is
        // empty or not found) is flattened with its descendants into one list. This query does
        // not change the page counter.
        return mApiService.queryPersonRealTimeStatistics().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<PersonRealTimeStatistics>, String>() {
            @Override
            public String apply(@NonNull List<PersonRealTimeStatistics> personRealTimeStatisticsList) throws Exception {
                if (personRealTimeStatisticsList != null && personRealTimeStatisticsList.size() > 0) {
                    PersonRealTimeStatistics picked = personRealTimeStatisticsList.get(0);
                    for (PersonRealTimeStatistics root : personRealTimeStatisticsList) {
                        for (PersonRealTimeStatistics node : parseRealTimeStatisticsData(root)) {
                            // The loop does not stop at a match, so if several nodes carry mineId,
                            // the last one visited in pre-order across all roots is kept.
                            if (!TextUtils.isEmpty(mineId) && TextUtils.equals(node.getSysDeptID(), mineId)) {
                                picked = node;
                            }
                        }
                    }
                    // The picked node is flattened again to give it and its descendants, with the
                    // node first.
                    List<PersonRealTimeStatistics> personRealTimeStatistics = parseRealTimeStatisticsData(picked);
                    mView.setRealTimeStatisticsData(personRealTimeStatistics);
                } else {
                    // An empty statistics response also turns off load-more, even though this
                    // query is not paged.
                    mView.disableLoadMoreIfNotFullPage();
                    Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
                return "finish";
            }
        });
    }

    public Observable<String> queryOrgTree() {
        // Here map comes before subscribeOn and no observeOn precedes it, so it runs on the new
        // thread, including the setOrgTree call; only doOnNext and the subscriber's callbacks are
        // moved to the main thread.
        return mApiService.queryOrganizationPerson(false).map(new Function<List<TreeNode>, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull List<TreeNode> treeNodes) throws Exception {
                // Only the first top-level node is used, and its tree is renumbered with the root
                // at level 1. An empty response makes get(0) throw, which reaches queryTask's
                // onError.
                TreeNode treeNode = setTreeNodeLevel(treeNodes.get(0),1);
                mView.setOrgTree(treeNode);

                List<TreeNode> allNodes = TreeHelper.getAllNodes(treeNode);
                allNodes.add(treeNode);//将根节点也加进去
                List<String> mineids = new ArrayList<>();
                boolean hasDefaultMine = false;
                for (int i = 0; i < allNodes.size(); i++) {
                    TreeNode node = allNodes.get(i);
                    Mine mine = node.getAttributes();
                    if (mine == null || TextUtils.isEmpty(mine.getMineId())) {
                        continue;
                    }
                    // The first node in allNodes with a non-empty mine id sets the default id and
                    // name; the root, appended last, is chosen only when no other node has a mine
                    // id.
                    if (!hasDefaultMine) {
                        MyApplication.defaultMineId = mine.getMineId();
                        MyApplication.defaultMineName = node.getText();
                        hasDefaultMine = true;
                    }
                    // Each id is wrapped in single quotes for the joined list below.
                    mineids.add("'" + mine.getMineId() + "'");
                }
                // Strips the list's brackets and spaces. Example: ids a and b give "['a', 'b']"
                // and then 'a','b'; with no ids the result is an empty string.
                MyApplication.defaultMineIds = mineids.toString().substring(mineids.toString().indexOf("[")+1,mineids.toString().indexOf("]")).replace(" ","");

                return "success";
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Runs on the main thread after the tree and defaults are set, so the view can
                // read the MyApplication values.
                mView.setDefaultUIData();
            }
        });
    }

    /**
     * Without a network it only shows a toast and returns, so none of the given queries runs and
     * no dialog appears.
     */
    public void queryTask(Observable<String>... observables) {
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
        // concatArray subscribes to each query only after the previous one completes, in argument
        // order, so a query can rely on values set by an earlier one, such as the default mine
        // from queryOrgTree. The first error ends the chain: later queries are not run, the dialog
        // is closed and the error text is shown.
        Observable.concatArray(observables).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                registerRx(d);
            }

            // Results are ignored here; each query's map has already updated the view.
            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
            }

            // Nothing to do: the paged and statistics queries close the dialog in their own maps.
            @Override
            public void onComplete() {
            }
        });
    }

    //逐层递增的方式设置TreeNode的level
    private TreeNode setTreeNodeLevel(TreeNode root){
        // Sets fixed levels 1 to 4 by depth. Nodes deeper than the fourth level keep their old
        // level. setTreeNodeLevel(node, level) handles any depth.
        if (root != null){
            root.setLevel(1);
            List<TreeNode> treeNodes = root.getChildren();
            if (treeNodes != null){
                for (int i = 0;i<treeNodes.size();i++){
                    treeNodes.get(i).setLevel(2);
                    List<TreeNode> children = treeNodes.get(i).getChildren();
                    if (children != null){
                        for (int j = 0;j<children.size();j++){
                            children.get(j).setLevel(3);
                            List<TreeNode> children1 = children.get(j).getChildren();
                            if (children1 != null){
                                for (int k = 0; k < children1.size(); k++) {
                                    children1.get(k).setLevel(4);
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
     * Depth-first: each child gets its parent's level plus one, so the root is 1, its children 2
     * and its grandchildren 3, at any depth. The recursion is as deep as the tree.
     */
    private TreeNode setTreeNodeLevel(TreeNode treeNode,int level){
        if (treeNode != null){
            treeNode.setLevel(level);
            List<TreeNode> children = treeNode.getChildren();
            if (children != null){
                for (TreeNode tree : children){
                    tree = setTreeNodeLevel(tree,treeNode.getLevel()+1);
                }
            }
        }
        return treeNode;
    }

    /**
     * Skipped when no view is attached.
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
     * Loads sample real-time rows from the asset file PersonRealTime.json instead of the server:
     * parsing runs on the io thread and the rows are appended to the view's list on the main
     * thread. The page counter is not touched.
     */
    private void addTestDataRealTime() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<PersonOnline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PersonOnline>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "PersonRealTime.json");
                    PersonOnlineResult personOnlineResult = gson.fromJson(json, PersonOnlineResult.class);
                    e.onNext(personOnlineResult.getRows());
                } catch (Exception exception) {
                    e.onError(exception);
                } finally {
                    // After onError the emitter ignores this call; after a successful onNext it
                    // completes the stream, and onComplete then closes the dialog.
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<PersonOnline>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<PersonOnline> personOnlines) {
                mView.getPersonOnlines().addAll(personOnlines);
                mView.contentNotifyDataSetChanged();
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
     * Same pattern with LeaderRealTime.json; the rows go straight to setLeaderRealTimeData.
     */
    private void addTestDataLeaderRealTime() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<LeaderRealTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LeaderRealTime>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "LeaderRealTime.json");
                    LeaderRealTimeResult leaderRealTimeResult = gson.fromJson(json, LeaderRealTimeResult.class);
                    e.onNext(leaderRealTimeResult.getRows());
                } catch (Exception exception) {
                    e.onError(exception);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<LeaderRealTime>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LeaderRealTime> leaderRealTimes) {
                mView.setLeaderRealTimeData(leaderRealTimes);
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

    private void addTestDataPersonHistory() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<PersonHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PersonHistory>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "PersonHistory.json");
                    // This asset holds a bare JSON array, so a TypeToken gives Gson the generic
                    // list type instead of a wrapper class.
                    List<PersonHistory> personHistories = gson.fromJson(json, new TypeToken<List<PersonHistory>>() {
                    }.getType());
                    e.onNext(personHistories);
                } catch (Exception exception) {
                    e.onError(exception);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<PersonHistory>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<PersonHistory> personHistories) {
                mView.setHistoryData(personHistories);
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

    private void addTestDataRealTimeStatistics() {
        mView.showDialog();
        Observable.create(new ObservableOnSubscribe<List<PersonRealTimeStatistics>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PersonRealTimeStatistics>> e) throws Exception {
                try {
                    Gson gson = new Gson();
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "PersonRealTimeStatistics.json");
                    List<PersonRealTimeStatistics> statisticsList = gson.fromJson(json, new TypeToken<List<PersonRealTimeStatistics>>() {
                    }.getType());
                    // The first element is flattened here, and onNext flattens the first element
                    // of that list again; since a flattened list starts with its root, both give
                    // the same result.
                    List<PersonRealTimeStatistics> personRealTimeStatistics = parseRealTimeStatisticsData(statisticsList.get(0));
                    e.onNext(personRealTimeStatistics);
                } catch (Exception exception) {
                    e.onError(exception);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<PersonRealTimeStatistics>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<PersonRealTimeStatistics> statisticsList) {
                if (statisticsList != null && statisticsList.size() > 0) {
                    List<PersonRealTimeStatistics> personRealTimeStatistics = parseRealTimeStatisticsData(statisticsList.get(0));
                    mView.setRealTimeStatisticsData(personRealTimeStatistics);
                } else {
                    mView.disableLoadMoreIfNotFullPage();
                    Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                }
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
     * Pre-order flattening: a node comes before its children, and each child's subtree follows in
     * order. Example: A with children B (which has C) and D gives A, B, C, D. A null node gives an
     * empty list, and the recursion is as deep as the tree.
     */
    private List<PersonRealTimeStatistics> parseRealTimeStatisticsData(PersonRealTimeStatistics personRealTimeStatistics) {
        List<PersonRealTimeStatistics> personRealTimeStatisticsList = new ArrayList<>();

        if (personRealTimeStatistics != null) {
            personRealTimeStatisticsList.add(personRealTimeStatistics);
            List<PersonRealTimeStatistics> list = personRealTimeStatistics.getChildren();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    personRealTimeStatisticsList.addAll(parseRealTimeStatisticsData(list.get(i)));
                }
            }
        }
        return personRealTimeStatisticsList;
    }


}
