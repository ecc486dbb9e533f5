/*
 * Carries a list of SafeMonitor rows with a total and alarm, fault and connection counters,
 * without any LitePal base class. It mirrors SafeMonitorRealTimeResult field for field, except
 * that transferMark is an int here and a String there, so copying between the two needs an
 * explicit conversion.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

public class SafeMonitorResult {
    private int total;  //总数
    /**
     * Null until setRows is called, and the setter keeps the caller's list itself, not a copy.
     */
    private List<SafeMonitor> rows;

    private int warnCount; //报警传感器个数
    private int faultCount;      //故障传感器个数
    private int connectStatusCount; //连接不正常的传感器个数

    private int transferMark; //传感器的传输状态

    /**
     * An int with no range enforced; it is 0 when never set.
     */
    private int sensorStatics;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SafeMonitor> getRows() {
        return rows;
    }

    public void setRows(List<SafeMonitor> rows) {
        this.rows = rows;
    }

    public int getWarnCount() {
        return warnCount;
    }

    public void setWarnCount(int warnCount) {
        this.warnCount = warnCount;
    }

    public int getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(int faultCount) {
        this.faultCount = faultCount;
    }

    public int getConnectStatusCount() {
        return connectStatusCount;
    }

    public void setConnectStatusCount(int connectStatusCount) {
        this.connectStatusCount = connectStatusCount;
    }

    public int getTransferMark() {
        return transferMark;
    }

    public void setTransferMark(int transferMark) {
        this.transferMark = transferMark;
    }

    public int getSensorStatics() {
        return sensorStatics;
    }

    public void setSensorStatics(int sensorStatics) {
        this.sensorStatics = sensorStatics;
    }
}
