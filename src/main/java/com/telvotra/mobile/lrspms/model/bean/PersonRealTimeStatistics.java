/*
 * Carries one node of a tree of personnel-positioning statistics. Each node holds identity and
 * display fields for a mine, a set of integer head counts, and a list of child nodes of the same
 * type, so one root can hold a whole hierarchy. Every member is a plain field with a getter and a
 * setter. Nothing is computed, validated or kept consistent between fields, so callers fill it and
 * read it back as is.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * 人员定位实时统计信息实体类
 */
public class PersonRealTimeStatistics {

    private String mineID;
    private String mineName;
    private String iconCls;
    private String connectionStatus;
    /**
     * Primitive counts start at 0, so a count that was never set reads the same as one that is
     * truly zero. totalStaffNum is not summed from the other counts or from the children.
     */
    private int totalStaffNum;
    private int uponShaftNum;
    private int insideShaftNum;
    private int underShaftNum;
    private int mineLeaderNum;
    private int timeoutStaffNum;
    private int overcrowdingStaffNum;
    private int limitPersonNum;
    /**
     * Null until setChildren is called, so a leaf may hold either null or an empty list, and code
     * that walks the tree must handle both.
     */
    private List<PersonRealTimeStatistics> children;

    /**
     * The backing field is declared further down, which Java allows for instance fields used
     * inside methods.
     */
    public String getSysDeptID() {
        return sysDeptID;
    }

    public void setSysDeptID(String sysDeptID) {
        this.sysDeptID = sysDeptID;
    }

    private String sysDeptID;//矿井部门编号
    private String substationInfo;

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

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public int getTotalStaffNum() {
        return totalStaffNum;
    }

    public void setTotalStaffNum(int totalStaffNum) {
        this.totalStaffNum = totalStaffNum;
    }

    public int getUponShaftNum() {
        return uponShaftNum;
    }

    public void setUponShaftNum(int uponShaftNum) {
        this.uponShaftNum = uponShaftNum;
    }

    public int getInsideShaftNum() {
        return insideShaftNum;
    }

    public void setInsideShaftNum(int insideShaftNum) {
        this.insideShaftNum = insideShaftNum;
    }

    public int getUnderShaftNum() {
        return underShaftNum;
    }

    public void setUnderShaftNum(int underShaftNum) {
        this.underShaftNum = underShaftNum;
    }

    public int getMineLeaderNum() {
        return mineLeaderNum;
    }

    public void setMineLeaderNum(int mineLeaderNum) {
        this.mineLeaderNum = mineLeaderNum;
    }

    public int getTimeoutStaffNum() {
        return timeoutStaffNum;
    }

    public void setTimeoutStaffNum(int timeoutStaffNum) {
        this.timeoutStaffNum = timeoutStaffNum;
    }

    public int getOvercrowdingStaffNum() {
        return overcrowdingStaffNum;
    }

    public void setOvercrowdingStaffNum(int overcrowdingStaffNum) {
        this.overcrowdingStaffNum = overcrowdingStaffNum;
    }

    public List<PersonRealTimeStatistics> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen through
     * getChildren.
     */
    public void setChildren(List<PersonRealTimeStatistics> children) {
        this.children = children;
    }

    public String getSubstationInfo() {
        return substationInfo;
    }

    public void setSubstationInfo(String substationInfo) {
        this.substationInfo = substationInfo;
    }

    public int getLimitPersonNum() {
        return limitPersonNum;
    }

    public void setLimitPersonNum(int limitPersonNum) {
        this.limitPersonNum = limitPersonNum;
    }
}
