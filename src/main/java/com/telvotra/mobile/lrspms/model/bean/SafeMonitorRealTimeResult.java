/*
 * Carries a list of SafeMonitor rows with a total, alarm, fault and connection counters, and a
 * String transferMark, and extends DataSupport so LitePal can store it. SafeMonitorResult has the
 * same shape except that transferMark is an int there.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SafeMonitorRealTimeResult extends DataSupport {
    private int total;  //总数
    private List<SafeMonitor> rows;

    /**
     * These counters are stored as given and are not recounted from rows, so they can describe
     * more sensors than the list holds.
     */
    private int warnCount; //报警传感器个数
    private int faultCount;      //故障传感器个数
    private int connectStatusCount; //连接不正常的传感器个数

    private String transferMark; //是否显示页面传感器等的状态

    /**
     * A plain int with no rule attached here; it defaults to 0 when never set.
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

    public String getTransferMark() {
        return transferMark;
    }

    public void setTransferMark(String transferMark) {
        this.transferMark = transferMark;
    }

    public int getSensorStatics() {
        return sensorStatics;
    }

    public void setSensorStatics(int sensorStatics) {
        this.sensorStatics = sensorStatics;
    }
}
