/*
 * A node of the transmission-status tree. Each node holds a mine name, a status, times as text,
 * and a list of child nodes of the same type, so one root object carries the whole tree. Nothing
 * here walks or checks the tree.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * A node of the safety-monitoring transmission-status tree. Leaves have no children and a mineID.
 */
public class TransmitStatus {
    //矿井编号，只有叶子节点有
    private String mineID;
    //矿井名称
    private String mineName;
    //传输状态："Y" 正常，"N" 中断
    private String transmissionStatus;
    //最近接收数据时间
    private String latestConnectionTime;
    //接收数据耗时
    private String spendTime;
    //下级节点，叶子节点为 null
    private List<TransmitStatus> children;

    public String getMineID() {
        return mineID;
    }

    public void setMineID(String mineID) {
        this.mineID = mineID;
    }

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    /**
     * The status is compared as text; a null or any other value is neither of the two documented
     * states.
     */
    public String getTransmissionStatus() {
        return transmissionStatus;
    }

    public void setTransmissionStatus(String transmissionStatus) {
        this.transmissionStatus = transmissionStatus;
    }

    public String getLatestConnectionTime() {
        return latestConnectionTime;
    }

    public void setLatestConnectionTime(String latestConnectionTime) {
        this.latestConnectionTime = latestConnectionTime;
    }

    /**
     * The time spent on receiving data is kept as text and is not parsed here.
     */
    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    /**
     * This recursive list makes the structure a tree; code walking it must treat a null list as a
     * leaf, not an empty one.
     */
    public List<TransmitStatus> getChildren() {
        return children;
    }

    public void setChildren(List<TransmitStatus> children) {
        this.children = children;
    }
}
