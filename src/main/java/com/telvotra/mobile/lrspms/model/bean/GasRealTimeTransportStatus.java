/*
 * Describes the data transmission state of one mine or department node: identifiers, an icon class
 * string, transmission status, latest reception time, time spent, abnormality and power break
 * reasons, and two duty-related strings. Through children, each node can hold further nodes of the
 * same type, forming a tree. Every value, including the times, is kept as a String and returned
 * exactly as set.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

public class GasRealTimeTransportStatus {
    //部门id
    private String sysDeptID;
    //矿井ID
    private String mineID;
    //矿井名称
    private String mineName;
    //数据接收状态图标
    private String iconCls;
    //传输状态
    private String transmissionStatus;
    //最近接收数据时间
    private String latestConnectionTime;
    //接收数据耗时
    private String spendTime;
    //异常传输原因
    private String abnormalTransmissionReason;
    /**
     * dutyOfficerNum and dutyLeaderNum are Strings, so any leading zeros or separators in them
     * survive unchanged.
     */
    private String dutyOfficerNum;
    private String dutyLeaderNum;
    //断电原因
    private String breakReason;

    /**
     * The lastTimelastTime field is declared below these accessors and after the other fields;
     * inside methods, Java lets a field be used before its declaration, so this order has no
     * effect.
     */
    public String getLastTimelastTime() {
        return lastTimelastTime;
    }

    public void setLastTimelastTime(String lastTimelastTime) {
        this.lastTimelastTime = lastTimelastTime;
    }

    private String lastTimelastTime;
    /**
     * Self-typed children make a tree with no depth limit. A walk over it has to recurse or use a
     * queue, and should treat a null list, which is what getChildren returns if the list was never
     * set, as a leaf.
     */
    private List<GasRealTimeTransportStatus> children;

    public List<GasRealTimeTransportStatus> getChildren() {
        return children;
    }

    public void setChildren(List<GasRealTimeTransportStatus> children) {
        this.children = children;
    }

    public String getSysDeptID() {
        return sysDeptID;
    }

    public void setSysDeptID(String sysDeptID) {
        this.sysDeptID = sysDeptID;
    }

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

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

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

    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public String getAbnormalTransmissionReason() {
        return abnormalTransmissionReason;
    }

    public void setAbnormalTransmissionReason(String abnormalTransmissionReason) {
        this.abnormalTransmissionReason = abnormalTransmissionReason;
    }

    public String getDutyOfficerNum() {
        return dutyOfficerNum;
    }

    public void setDutyOfficerNum(String dutyOfficerNum) {
        this.dutyOfficerNum = dutyOfficerNum;
    }

    public String getDutyLeaderNum() {
        return dutyLeaderNum;
    }

    public void setDutyLeaderNum(String dutyLeaderNum) {
        this.dutyLeaderNum = dutyLeaderNum;
    }

    public String getBreakReason() {
        return breakReason;
    }

    public void setBreakReason(String breakReason) {
        this.breakReason = breakReason;
    }
}
