/*
 * Holds one monitoring point's record as plain Strings: mine, sensor, monitored value, data type,
 * sensor type, unit, location and status. Through rows, one object can also carry a list of
 * further GasFocus objects, so the same type serves both as a batch wrapper and as each entry in
 * it. Nothing is converted or checked here; each setter stores its argument and each getter
 * returns it.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

public class GasFocus {

   /**
    * Self-typed list: an outer object can carry entries here while its own record fields stay
    * null, and entries may carry rows of their own, since nothing limits the depth.
    */
   private List<GasFocus> rows;
    //矿井ID
    private String mineID;
    //矿井名称
    private String mineName;
    //测点编号
    private String sensorID;
    //监控内容
    private String monitorValue1;
    /**
     * monitorValue and monitorValue1 are both Strings in this class, while MethaneOnline keeps
     * monitorValue as a float, so a numeric check on this one needs parsing first.
     */
    private String monitorValue;
    //数据类别编号
    private String dataType;
    //数据类别名称
    private String dataTypeName;
    //传感器类别名称
    private String sensorTypeName;
    //单位
    private String unit;
    //位置
    private String location;
    //传感器状态编号
    private String status;
    //传感器状态名称
    private String sensorStatusName;

    public List<GasFocus> getRows() {
        return rows;
    }

    public void setRows(List<GasFocus> rows) {
        this.rows = rows;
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

    public String getSensorID() {
        return sensorID;
    }

    public void setSensorID(String sensorID) {
        this.sensorID = sensorID;
    }

    public String getMonitorValue1() {
        return monitorValue1;
    }

    public void setMonitorValue1(String monitorValue1) {
        this.monitorValue1 = monitorValue1;
    }

    public String getMonitorValue() {
        return monitorValue;
    }

    public void setMonitorValue(String monitorValue) {
        this.monitorValue = monitorValue;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * status is a String code here, whereas MethaneOnline keeps its status as an int, so values
     * from the two classes must be converted before they are compared.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSensorStatusName() {
        return sensorStatusName;
    }

    public void setSensorStatusName(String sensorStatusName) {
        this.sensorStatusName = sensorStatusName;
    }
}
