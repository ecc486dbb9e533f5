/*
 * Plain mutable holder for one gas alarm row. It has seven private fields, each set and read only
 * through its own setter and getter, with no checks or derived values; strings start null and the
 * value starts at 0.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * One row of the gas real-time exception list.
 */
public class GasRealTimeException {
    //测点编号
    private String sensorID;
    //位置
    private String location;
    //传感器类型名称
    private String sensorTypeName;
    //监测值
    private float monitorValue;
    //单位
    private String unit;
    //报警时间
    private String time;
    //报警类型名称
    private String warnTypeName;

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
     * The value is a float here, unlike the hydrology and safety-monitoring rows, so an unset
     * value reads 0.0 rather than null and cannot carry text.
     */
    public float getMonitorValue() {
        return monitorValue;
    }

    public void setMonitorValue(float monitorValue) {
        this.monitorValue = monitorValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The alarm time stays as received text; nothing here parses, checks or orders it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWarnTypeName() {
        return warnTypeName;
    }

    public void setWarnTypeName(String warnTypeName) {
        this.warnTypeName = warnTypeName;
    }
}
