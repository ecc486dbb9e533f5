/*
 * Carries three TreeNode lists, listM, listST and listSS, plus a status string; setters keep the
 * list references they are given and getters return them without copying, so every holder shares
 * one list object.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

import me.texy.treeview.TreeNode;

import org.litepal.crud.DataSupport;

/**
 * DataSupport is LitePal's base class, which supplies the inherited save and query methods for
 * instances.
 */
public class ConditionResult extends DataSupport{
    private List<TreeNode> listM,listST,listSS;
    private String status;

    public List<TreeNode> getListM() {
        return listM;
    }

    public void setListM(List<TreeNode> listM) {
        this.listM = listM;
    }

    public List<TreeNode> getListST() {
        return listST;
    }

    public void setListST(List<TreeNode> listST) {
        this.listST = listST;
    }

    public List<TreeNode> getListSS() {
        return listSS;
    }

    public void setListSS(List<TreeNode> listSS) {
        this.listSS = listSS;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
