/*
 * Plain mutable holder for one hydrology history row. It has seven text fields, each set and read
 * only through its own setter and getter, with no checks, conversions or derived values, and all
 * start null.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * One row of the hydrology history list.
 */
public class HydrologyHistory {
    //矿井名称
    private String mineName;
    //测点编号
    private String sensorID;
    //位置
    private String location;
    //传感器类型名称
    private String sensorTypeName;
    //监测值
    private String monitorValue;
    //单位
    private String unit;
    //监测时间
    private String time;

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public String getSensorID() {
        return sensorID;
    }

    public void setSensorID(String sensorID) {
        this.sensorID = sensorID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    /**
     * The value is text, not a number, so a missing value stays null and non-numeric text passes
     * through unchanged; any caller that computes with it must parse it first.
     */
    public String getMonitorValue() {
        return monitorValue;
    }

    public void setMonitorValue(String monitorValue) {
        this.monitorValue = monitorValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The monitoring time is kept as received text and is never parsed here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
