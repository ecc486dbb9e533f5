/*
 * Loads the organization tree from ApiService and hands it to the view. queryOrganization runs the
 * request on a new thread, keeps only the first top-level node and numbers every node's level
 * recursively. On the main thread it then calls setTreeNodeOrganization followed by
 * conditionNotifyDataSetChanged. The loading dialog is shown before the request and dismissed when
 * it completes or fails.
 */
package com.telvotra.mobile.lrspms.common.organizationtree;

import android.content.res.AssetManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.TreeNode;

/**
 * 组织机构树数据的Presenter
 */
public class OrganizationTreePresenter extends AbsBasePresenter<OrganizationTreeContract.View>
    implements OrganizationTreeContract.Presenter {

  private ApiService  mApiService;

  @Inject
  public OrganizationTreePresenter(ApiService apiService) {
    this.mApiService = apiService;
  }

  @Override public void queryOrganization() {
      // Without a network nothing happens: no dialog is shown, no message appears and the tree
      // stays empty.
      if(NetWorkUtils.isNetworkAvailable(mView.getContext())){
              mView.showDialog();
              mApiService.queryOrganization(false)
                      .subscribeOn(Schedulers.newThread())
                      // An empty list shows an empty tree: it completes without a tree.
                      .filter(new Predicate<List<TreeNode>>() {
                          @Override
                          public boolean test(List<TreeNode> treeNodes) throws Exception {
                              return !treeNodes.isEmpty();
                          }
                      })
                      .map(new Function<List<TreeNode>, TreeNode>() {
                          @Override
                          public TreeNode apply(List<TreeNode> treeNodes) throws Exception {
                              // Only the first element becomes the tree; any further top-level
                              // nodes in the list are dropped. Levels start at 1 for that node.
                              return setTreeNodeLevel(treeNodes.get(0),1);
                          }
                      })
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<TreeNode>() {
                          @Override
                          public void onSubscribe(Disposable disposable) {
                              registerRx(disposable);
                          }

                          @Override
                          public void onNext(TreeNode treeNode) {
                              if(treeNode != null){
                                  // The tree must be stored before the refresh, because
                                  // conditionNotifyDataSetChanged adds whatever node the view
                                  // currently holds.
                                  mView.setTreeNodeOrganization(treeNode);
                                  mView.conditionNotifyDataSetChanged();
                              }
                          }

                          @Override
                          public void onError(Throwable throwable) {
                              // Any failure, whatever its cause, dismisses the dialog, shows the
                              // login prompt and shows the message from CommonUtil.getErrorMsg as
                              // a toast.
                              mView.dismissDialog();
                              mView.startToLogin();
                              Toast.makeText(mView.getContext() ,CommonUtil.getErrorMsg(throwable),Toast.LENGTH_SHORT).show();

                          }

                          @Override
                          public void onComplete() {
                              // Also reached when the filter drops an empty list, so the dialog
                              // closes in that case too.
                              mView.dismissDialog();
                          }
                      });
      }
  }

  private void addTestData(){
      mView.showDialog();
      Observable.create(new ObservableOnSubscribe<TreeNode>() {
          @Override
          public void subscribe(ObservableEmitter<TreeNode> observableEmitter) throws Exception {
              try {
                  Gson gson = new Gson();
                  Type type = new TypeToken<List<TreeNode>>(){}.getType();
                  List<TreeNode> treeList =  gson.fromJson(testStrData(),type);
                  setTreeNodeLevel(treeList.get(0),1);
                  observableEmitter.onNext(treeList.get(0));
              } catch (Exception e) {
                  observableEmitter.onError(e);
              }finally{
                  observableEmitter.onComplete();
              }
          }
      }).observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<TreeNode>() {
                  @Override
                  public void onSubscribe(Disposable disposable) {

                  }

                  @Override
                  public void onNext(TreeNode treeNode) {
                      mView.setTreeNodeOrganization(treeNode);
                      mView.conditionNotifyDataSetChanged();
                  }

                  @Override
                  public void onError(Throwable throwable) {
                      Toast.makeText(mView.getContext() ,CommonUtil.getErrorMsg(throwable),Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onComplete() {
                      mView.dismissDialog();
                  }
              });

  }

    private String testStrData(){
        StringBuilder sb = new StringBuilder();
        AssetManager am = mView.getContext().getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    am.open("orgjson.json")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
//目前可支持 四级
    private TreeNode setTreeNodeLevel(TreeNode treeNode) {
        if (treeNode != null) {
            treeNode.setLevel(1);
            List<TreeNode> level2Nodes = treeNode.getChildren();
            if(level2Nodes != null){
                for(TreeNode level2Node:level2Nodes){
                    level2Node.setLevel(2);
                    List<TreeNode> level3Nodes = level2Node.getChildren();
                    if(level3Nodes != null){
                        for(TreeNode level3Node:level3Nodes){
                            level3Node.setLevel(3);
                            List<TreeNode> level4Nodes = level3Node.getChildren();
                            if(level4Nodes != null){
                                for(TreeNode level4Node:level4Nodes){
                                    level4Node.setLevel(4);
                                }
                            }
                        }
                    }
                }
            }
        }
        return treeNode;
    }

    //递归设置层级，支持任意级树
    private TreeNode setTreeNodeLevel(TreeNode treeNode ,int level) {
        if (treeNode != null) {
            // A null node is returned as it is, and a null child list ends that branch.
            treeNode.setLevel(level);
            List<TreeNode> childNodes = treeNode.getChildren();
            if(childNodes != null){
                for(TreeNode childNode:childNodes){
                    // Reads back the level just set, so each child gets its parent's level plus
                    // one, depth first: a root set to 1 gives children 2 and grandchildren 3.
                    setTreeNodeLevel(childNode,treeNode.getLevel() + 1);
                }
            }
        }
        return treeNode;
    }

}
