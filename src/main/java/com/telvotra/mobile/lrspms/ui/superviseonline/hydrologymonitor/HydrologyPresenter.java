/*
 * Fetches hydrology data through ApiService and pushes the results into the view. Real-time and
 * history readings come back in pages of 20 rows, and the organization tree is loaded to pick a
 * default mine and to build the list of all mine IDs. Each network query first checks
 * connectivity, shows the loading dialog, subscribes on a new thread, delivers on the main thread
 * and registers its Disposable through registerRx. Both paged queries share one page counter,
 * which advances after every non-empty page and goes back to 1 through resetPageNo.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.AssetsUtil;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.HydrologyHistory;
import com.telvotra.mobile.lrspms.model.bean.HydrologyHistoryResult;
import com.telvotra.mobile.lrspms.model.bean.HydrologyRealTime;
import com.telvotra.mobile.lrspms.model.bean.HydrologyRealTimeResult;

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

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

public class HydrologyPresenter extends AbsBasePresenter<HydrologyContract.View>
    implements HydrologyContract.Presenter {

    private ApiService mApiService;

    // 记录请求数据页码
    private int mPageNo = 1;

    @Inject
    public HydrologyPresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public void resetPageNo() {
        mPageNo = 1;
    }

    @Override
    public void queryRealTimeData(String mineId) {
        // Without a network the query stops here with a toast and no page change; dismissDialog is
        // still called so any dialog already open gets closed.
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            mView.dismissDialog();
            return;
        }

        // The dialog opened here is closed by onComplete on success or by onError on failure.
        mView.showDialog();

        // Requests page mPageNo with a page size of 20; the same 20 is used below to detect the
        // last page.
        mApiService.queryHydrologyRealTimes(mineId, mPageNo, 20)
            .subscribeOn(Schedulers.newThread())
            .map(new Function<HydrologyRealTimeResult, List<HydrologyRealTime>>() {
                @Override
                public List<HydrologyRealTime> apply(HydrologyRealTimeResult result) throws Exception {
                    // Only the rows list is passed on. If getRows returns null, RxJava 2 rejects
                    // the null value and the observer gets onError instead of onNext.
                    return result.getRows();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<HydrologyRealTime>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    registerRx(d);
                }

                @Override
                public void onNext(List<HydrologyRealTime> hydrologyRealTimes) {
                    // Example: a page of 20 rows is shown and mPageNo moves from 1 to 2 with
                    // loading still enabled. A page of 13 rows is shown, mPageNo moves to 2 and
                    // further loading is disabled. An empty page leaves mPageNo unchanged,
                    // disables loading and shows the no-more-data toast.
                    if (hydrologyRealTimes != null && hydrologyRealTimes.size() > 0){
                        mView.setRealTimeData(hydrologyRealTimes);
                        mView.notifyDataSetChanged();
                        mPageNo++;
                        // 如果最后一页的数量小于20，设置为不加载更多
                        if (hydrologyRealTimes.size() < 20) {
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
                    // On failure the page counter is not advanced, so a retry asks for the same
                    // page again.
                    Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    mView.dismissDialog();
                }

                @Override
                public void onComplete() {
                    // On success the dialog closes here, after onNext has already updated the
                    // list.
                    mView.dismissDialog();
                }
            });
    }

    @Override
    public void queryHistoryData(String mineId, String startTime, String endTime) {
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            mView.dismissDialog();
            return;
        }

        mView.showDialog();

        // Sends fixed values for the remaining three filters, so only the mine and the time range
        // vary; the page size is 20, as in the real-time query.
        mApiService.queryHydrologyHistories(mineId, startTime, endTime, "全部", "", "", mPageNo, 20)
            .subscribeOn(Schedulers.newThread())
            .map(new Function<HydrologyHistoryResult, List<HydrologyHistory>>() {
                @Override
                public List<HydrologyHistory> apply(HydrologyHistoryResult result) throws Exception {
                    return result.getRows();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<HydrologyHistory>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    registerRx(d);
                }

                @Override
                public void onNext(List<HydrologyHistory> hydrologyHistories) {
                    // Unlike the real-time query, a short page does not disable further loading.
                    // Only a non-empty page advances mPageNo, while the list refresh and the
                    // dialog dismissal run in either case.
                    if (hydrologyHistories != null && hydrologyHistories.size() > 0) {
                        mView.setHistoryData(hydrologyHistories);
                        mPageNo++;
                    } else {
                        Toast.makeText(mView.getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    mView.notifyDataSetChanged();
                    // The dialog is dismissed here and again in onComplete, so it closes once the
                    // page has been handled.
                    mView.dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    mView.dismissDialog();
                }

                @Override
                public void onComplete() {
                    mView.dismissDialog();
                }
            });
    }


    /**
     * Loads the organization tree, numbers its levels and hands the root to the view. It records
     * on MyApplication the first mine found as the default, together with a comma-joined list of
     * every mine ID, and then asks the view to fill in its default UI.
     */
    public void queryOrgTree() {
        // No dialog has been shown yet at this point, so this early return does not dismiss one.
        if (!NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            Toast.makeText(mView.getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog();

        // The tree processing inside map runs on the subscribeOn thread; only the observer
        // callbacks are delivered on the main thread.
        mApiService.queryOrganizationHydrology()
            .map(new Function<List<TreeNode>, String>() {
                @Override
                public String apply(List<TreeNode> treeNodes) throws Exception {
                    // Only the first root of the response is used; an empty response list makes
                    // get(0) throw, and that exception reaches onError and its toast.
                    TreeNode node = treeNodes.get(0);
                    // Numbers the root 1 and each deeper generation one higher, before the view
                    // receives the tree.
                    node = setTreeNodeLevel(node, 1);
                    mView.setOrgTree(node);
                    List<TreeNode> nodes = TreeHelper.getAllNodes(node);
                    // The root is appended after the nodes returned by TreeHelper.getAllNodes, so
                    // it is checked last when the default mine is chosen.
                    nodes.add(node);
                    boolean hasDefaultMine = false;
                    List<String> mineIds = new ArrayList<>();
                    for (int i = 0; i < nodes.size(); i++) {
                        TreeNode n = nodes.get(i);
                        Mine mine = n.getAttributes();
                        // Nodes without attributes or with an empty mine ID are skipped for both
                        // the default and the ID list.
                        if (mine == null || TextUtils.isEmpty(mine.getMineId()))
                            continue;
                        // The first qualifying node in list order becomes the default mine, and
                        // later ones only add to the ID list; if none qualifies, defaultMineId and
                        // defaultMineName keep their earlier values.
                        if (!hasDefaultMine) {
                            MyApplication.defaultMineId = mine.getMineId();
                            MyApplication.defaultMineName = n.getText();
                            hasDefaultMine = true;
                        }
                        // Each ID is wrapped in single quotes before it joins the list.
                        mineIds.add("'" + mine.getMineId() + "'");
                    }
                    String s = mineIds.toString();
                    // Example: IDs a and b give the list text ['a', 'b']; the brackets are cut off
                    // and the spaces removed, which leaves 'a','b'. With no mine IDs the result is
                    // an empty string, and any spaces inside an ID are removed as well.
                    MyApplication.defaultMineIds = s.substring(s.indexOf("[") + 1, s.indexOf("]")).replace(" ", "");
                    return "success";
                }
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    registerRx(d);
                }

                @Override
                public void onNext(String s) {
                    // The map step only ever returns success, so this check passes for every value
                    // that is emitted.
                    if (TextUtils.equals(s, "success")) {
                        mView.setDefaultUIData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    // Goes through the null-checking wrapper instead of calling mView directly.
                    dismissDialog();
                }

                @Override
                public void onComplete() {

                }
            });
    }


    private TreeNode setTreeNodeLevel(TreeNode parentNode) {
        if (parentNode != null) {
            parentNode.setLevel(1);
            List<TreeNode> secondLevelNodes = parentNode.getChildren();
            if (secondLevelNodes != null) {
                for (TreeNode node2 : secondLevelNodes) {
                    node2.setLevel(2);
                    List<TreeNode> thirdLevelNodes = node2.getChildren();
                    if (thirdLevelNodes != null) {
                        for (TreeNode node3 : thirdLevelNodes) {
                            node3.setLevel(3);
                            List<TreeNode> fourLevelNodes = node3.getChildren();
                            if (fourLevelNodes != null) {
                                for (TreeNode node4 : fourLevelNodes) {
                                    node4.setLevel(4);
                                }
                            }
                        }
                    }
                }
            }
        }
        return parentNode;
    }

    // 递归设置组织树节点所在层次
    private TreeNode setTreeNodeLevel(TreeNode parentNode, int level) {
        // Each child gets its parent's level plus one, so starting at 1 the root's children become
        // 2 and their children 3, at any depth; a null node is returned unchanged.
        if (parentNode != null) {
            parentNode.setLevel(level);
            List<TreeNode> nodes = parentNode.getChildren();
            if (nodes != null) {
                for (TreeNode node : nodes) {
                    setTreeNodeLevel(node, parentNode.getLevel() + 1);
                }
            }
        }
        return parentNode;
    }



    /**
     * Null-checking wrappers used by queryOrgTree, so the dialog calls are skipped when mView is
     * null.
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


    private void addTestDataRealTime() {
        mView.showDialog();

        Observable.create(new ObservableOnSubscribe<List<HydrologyRealTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HydrologyRealTime>> e) throws Exception {
                try {
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "HydrologyRealTime.json");
                    HydrologyRealTimeResult result = new Gson().fromJson(json, HydrologyRealTimeResult.class);
                    e.onNext(result.getRows());
                } catch (Exception err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HydrologyRealTime>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<HydrologyRealTime> hydrologyRealTimes) {
                        mView.setRealTimeData(hydrologyRealTimes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });
    }


    private void addTestDataHistory() {
        mView.showDialog();

        Observable.create(new ObservableOnSubscribe<List<HydrologyHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HydrologyHistory>> e) throws Exception {
                try {
                    String json = AssetsUtil.getJsonStringFromAssets(mView.getContext(), "HydrologyHistory.json");
                    HydrologyHistoryResult result = new Gson().fromJson(json, HydrologyHistoryResult.class);
                    e.onNext(result.getRows());
                } catch (Exception err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HydrologyHistory>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<HydrologyHistory> hydrologyHistories) {
                        mView.setHistoryData(hydrologyHistories);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissDialog();
                    }
                });
    }
}
