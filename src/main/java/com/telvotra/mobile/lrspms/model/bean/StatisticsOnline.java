/*
 * Describes one node of a mine connection and statistics tree: identity and parent links, transfer
 * and break details, staff and sensor counts, and client-server connect and write flags with their
 * times. Children of the same type and an integer sort value let a caller build and order the
 * hierarchy. Many counts appear twice, once as a String field such as zcnums and once as an int
 * field such as ZCNums. These are separate fields with separate accessors, and nothing copies or
 * converts one into the other.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

public class StatisticsOnline {

    private String mineID;
    private String mineName;
    private String iconCls;
    /**
     * parentID and parentName are stored alongside the children list, and nothing checks that a
     * child's parentID matches the node that holds it.
     */
    private String parentID;
    private String parentName;
    private String transforStatus;
    /**
     * Time values in this class are Strings, with no parsing or format check here.
     */
    private String lastTime;
    private String nomalTime;
    private String breakReason;
    private String reasonRemark;
    /**
     * leaderNum, workerNum and the lowercase *nums fields are Strings, so arithmetic on them needs
     * parsing by the caller. Integer.parseInt throws NumberFormatException for empty or
     * non-numeric text.
     */
    private String leaderNum;
    private String workerNum;
    private String spanTime;
    private String totalTimes;
    private String runtime;
    /**
     * sensorNums is an int and is not summed from the per-status counts below.
     */
    private int sensorNums;
    private String status;
    private String deptType;
    private String lastStaticesTime;
    private String zcnums;
    private String bxjnums;
    private String bjnums;
    private String gzcnums;
    private String ddnums;
    private String tjnums;
    private String clcnums;
    private String fzgznums;
    private String ztnums;
    /**
     * Java names are case-sensitive, so ZCNums and zcnums above are two fields, and a field-based
     * JSON or database mapping treats keys "ZCNums" and "zcnums" as different entries.
     */
    private int ZCNums;
    private int DDNums;
    private int BJNums;
    private int TJNums;
    private int CLCNums;
    private int FZGZNums;
    private int BXJNums;
    private int ZTNums;
    private int GZCNums;
    private String timeDif;
    private String isAccessed; //该矿是否穿透验证成功
    private String mineIP;
    private String mineRemark;
    private String connectFlag; //客户端是否和服务器连接状态 0（连接失败）1（连接正常）
    private String lastConnectClientTime;//客户端最后一次尝试和服务器连接的时间
    private String lastConnectServerTime;//客户端最后一次和服务器连接成功的时间
    private String writeFlag;  //客户端是否可以写数据到服务器 0（写入失败）1（写入成功）
    private String lastWriteClientTime;//客户端最后一次尝试写数据到服务器的时间
    private String lastWriteServerTime;//客户端最后一次写数据到服务器成功的时间

    public String getSysDeptID() {
        return sysDeptID;
    }

    public void setSysDeptID(String sysDeptID) {
        this.sysDeptID = sysDeptID;
    }

    /**
     * Declared after its accessors, which Java permits for instance fields.
     */
    private String sysDeptID;

    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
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

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Null until setChildren is called, so leaves may hold null or an empty list. The setter
     * stores the caller's list rather than a copy.
     */
    private List<StatisticsOnline> children;
    /**
     * Defaults to 0, so siblings whose sort was never set tie, and a stable sort keeps them in
     * their existing order.
     */
    private int sort;

    public List<StatisticsOnline> getChildren() {
        return children;
    }

    public void setChildren(List<StatisticsOnline> children) {
        this.children = children;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTransforStatus() {
        return transforStatus;
    }

    public void setTransforStatus(String transforStatus) {
        this.transforStatus = transforStatus;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getBreakReason() {
        return breakReason;
    }

    public void setBreakReason(String breakReason) {
        this.breakReason = breakReason;
    }

    public int getSensorNums() {
        return sensorNums;
    }

    public void setSensorNums(int sensorNums) {
        this.sensorNums = sensorNums;
    }

    /**
     * getZCNums and the String getter getZcnums differ only in case after "get", so JavaBeans
     * introspection sees two properties, ZCNums and zcnums.
     */
    public int getZCNums() {
        return ZCNums;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no "this."; the
     * same holds for the other uppercase setters below.
     */
    public void setZCNums(int zCNums) {
        ZCNums = zCNums;
    }

    public int getDDNums() {
        return DDNums;
    }

    public void setDDNums(int dDNums) {
        DDNums = dDNums;
    }

    public int getBJNums() {
        return BJNums;
    }

    public void setBJNums(int bJNums) {
        BJNums = bJNums;
    }

    public int getTJNums() {
        return TJNums;
    }

    public void setTJNums(int tJNums) {
        TJNums = tJNums;
    }

    public int getCLCNums() {
        return CLCNums;
    }

    public void setCLCNums(int cLCNums) {
        CLCNums = cLCNums;
    }

    public int getFZGZNums() {
        return FZGZNums;
    }

    public void setFZGZNums(int fZGZNums) {
        FZGZNums = fZGZNums;
    }

    public int getBXJNums() {
        return BXJNums;
    }

    public void setBXJNums(int bXJNums) {
        BXJNums = bXJNums;
    }

    public int getZTNums() {
        return ZTNums;
    }

    public void setZTNums(int zTNums) {
        ZTNums = zTNums;
    }

    public int getGZCNums() {
        return GZCNums;
    }

    public void setGZCNums(int gZCNums) {
        GZCNums = gZCNums;
    }

    /**
     * Stored as text and not computed from lastTime or any other field.
     */
    public String getTimeDif() {
        return timeDif;
    }

    public void setTimeDif(String timeDif) {
        this.timeDif = timeDif;
    }

    public String getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(String isAccessed) {
        this.isAccessed = isAccessed;
    }

    public String getMineIP() {
        return mineIP;
    }

    public void setMineIP(String mineIP) {
        this.mineIP = mineIP;
    }

    public String getMineRemark() {
        return mineRemark;
    }

    public void setMineRemark(String mineRemark) {
        this.mineRemark = mineRemark;
    }

    /**
     * The flag values are Strings, so a check must compare text such as "1", not an int.
     */
    public String getConnectFlag() {
        return connectFlag;
    }

    public void setConnectFlag(String connectFlag) {
        this.connectFlag = connectFlag;
    }

    public String getLastConnectClientTime() {
        return lastConnectClientTime;
    }

    public void setLastConnectClientTime(String lastConnectClientTime) {
        this.lastConnectClientTime = lastConnectClientTime;
    }

    public String getLastConnectServerTime() {
        return lastConnectServerTime;
    }

    public void setLastConnectServerTime(String lastConnectServerTime) {
        this.lastConnectServerTime = lastConnectServerTime;
    }

    /**
     * Handled as a String flag like connectFlag, but set independently of it, so a node can show
     * one flag as "1" and the other as "0".
     */
    public String getWriteFlag() {
        return writeFlag;
    }

    public void setWriteFlag(String writeFlag) {
        this.writeFlag = writeFlag;
    }

    public String getLastWriteClientTime() {
        return lastWriteClientTime;
    }

    public void setLastWriteClientTime(String lastWriteClientTime) {
        this.lastWriteClientTime = lastWriteClientTime;
    }

    public String getLastWriteServerTime() {
        return lastWriteServerTime;
    }

    public void setLastWriteServerTime(String lastWriteServerTime) {
        this.lastWriteServerTime = lastWriteServerTime;
    }

    public String getSpanTime() {
        return spanTime;
    }

    public void setSpanTime(String spanTime) {
        this.spanTime = spanTime;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

    public String getLeaderNum() {
        return leaderNum;
    }

    public void setLeaderNum(String leaderNum) {
        this.leaderNum = leaderNum;
    }

    public String getWorkerNum() {
        return workerNum;
    }

    public void setWorkerNum(String workerNum) {
        this.workerNum = workerNum;
    }

    /**
     * totalTimes, spanTime and runtime are text values stored as given, and nothing here relates
     * them to one another.
     */
    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getNomalTime() {
        return nomalTime;
    }

    public void setNomalTime(String nomalTime) {
        this.nomalTime = nomalTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastStaticesTime() {
        return lastStaticesTime;
    }

    public void setLastStaticesTime(String lastStaticesTime) {
        this.lastStaticesTime = lastStaticesTime;
    }

    /**
     * The lowercase String count accessors from here on are separate from the int accessors such
     * as getZCNums, and setting one leaves the other unchanged. For example, setZcnums("5") leaves
     * getZCNums() at 0 if it was never set.
     */
    public String getZcnums() {
        return zcnums;
    }

    public void setZcnums(String zcnums) {
        this.zcnums = zcnums;
    }

    public String getBxjnums() {
        return bxjnums;
    }

    public void setBxjnums(String bxjnums) {
        this.bxjnums = bxjnums;
    }

    public String getBjnums() {
        return bjnums;
    }

    public void setBjnums(String bjnums) {
        this.bjnums = bjnums;
    }

    public String getGzcnums() {
        return gzcnums;
    }

    public void setGzcnums(String gzcnums) {
        this.gzcnums = gzcnums;
    }

    public String getDdnums() {
        return ddnums;
    }

    public void setDdnums(String ddnums) {
        this.ddnums = ddnums;
    }

    public String getTjnums() {
        return tjnums;
    }

    public void setTjnums(String tjnums) {
        this.tjnums = tjnums;
    }

    public String getClcnums() {
        return clcnums;
    }

    public void setClcnums(String clcnums) {
        this.clcnums = clcnums;
    }

    public String getFzgznums() {
        return fzgznums;
    }

    public void setFzgznums(String fzgznums) {
        this.fzgznums = fzgznums;
    }

    public String getZtnums() {
        return ztnums;
    }

    public void setZtnums(String ztnums) {
        this.ztnums = ztnums;
    }
}
