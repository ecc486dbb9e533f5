/*
 * Holds the live reading of one sensor point: mine and department identifiers, sensor and data
 * type with their sort keys, the measured value and unit, a time, a status, the measuring range,
 * four upper thresholds, an importance flag and coordinates. Extending LitePal's DataSupport lets
 * it be saved and queried as a table row, and Serializable lets it be passed whole through Java
 * serialization. Getters and setters only store and return values.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MethaneOnline extends DataSupport implements Serializable{
    private String sysDeptID;//部门id
    private String mineID;//矿井id
    private String mineName;//矿井名
    private String sensorID;//测点编号
    private String location;//测点位置
    private String sensorType;//传感器类别编号
    private String sensorTypeName;//传感器类别名称
    /**
     * The sort keys differ in type: sensorTypeSort and dataTypeSort are ints, while
     * sensorStatusSort is a String, so sorting by it compares text and puts "10" before "9".
     */
    private int sensorTypeSort;//传感器类别排序
    /**
     * monitorValue is a float here, while GasFocus keeps the same name as a String; converting
     * between them needs parsing, and a float holds only about seven significant digits.
     */
    private float monitorValue;//监控内容值
    private String monitorValue1;//监控内容名
    private String dataType;//数据类别编号
    private String dataTypeName;//数据类别名称
    private int dataTypeSort;//数据类别排序
    private String unit;//单位
    private long time;//监控时间
    /**
     * status is an int code here, while GasFocus stores its status as a String.
     */
    private int status;//状态编号
    private String sensorStatusName;//状态名称
    private String sensorStatusSort;//状态排序
    /**
     * measureMin and measureMax bound the range, but nothing here checks monitorValue against them
     * or checks that min is below max; a value outside the range is stored as given.
     */
    private float measureMin;//测点范围下限
    private float measureMax;//测点范围上限
    /**
     * The four up thresholds are stored separately; the class never compares monitorValue with
     * them and keeps no derived alarm state.
     */
    private float upWarnValue;//测点报警阈值上限
    private float upSafeValue;//测点报警恢复阈值上限
    private float upPowerCutValue;//测点断电阈值上限
    private float upPowerRestoreValue;//测点解电阈值上限
    /**
     * isImportant is a String, not a boolean, so a test has to compare against the exact text the
     * data uses.
     */
    private String isImportant;//是否重点
    private double X;//X坐标
    private double Y;//Y坐标
    private double x;
    private double y;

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

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    public int getSensorTypeSort() {
        return sensorTypeSort;
    }

    public void setSensorTypeSort(int sensorTypeSort) {
        this.sensorTypeSort = sensorTypeSort;
    }

    public float getMonitorValue() {
        return monitorValue;
    }

    public void setMonitorValue(float monitorValue) {
        this.monitorValue = monitorValue;
    }

    public String getMonitorValue1() {
        return monitorValue1;
    }

    public void setMonitorValue1(String monitorValue1) {
        this.monitorValue1 = monitorValue1;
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

    public int getDataTypeSort() {
        return dataTypeSort;
    }

    public void setDataTypeSort(int dataTypeSort) {
        this.dataTypeSort = dataTypeSort;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSensorStatusName() {
        return sensorStatusName;
    }

    public void setSensorStatusName(String sensorStatusName) {
        this.sensorStatusName = sensorStatusName;
    }

    public String getSensorStatusSort() {
        return sensorStatusSort;
    }

    public void setSensorStatusSort(String sensorStatusSort) {
        this.sensorStatusSort = sensorStatusSort;
    }

    public float getMeasureMin() {
        return measureMin;
    }

    public void setMeasureMin(float measureMin) {
        this.measureMin = measureMin;
    }

    public float getMeasureMax() {
        return measureMax;
    }

    public void setMeasureMax(float measureMax) {
        this.measureMax = measureMax;
    }

    public float getUpWarnValue() {
        return upWarnValue;
    }

    public void setUpWarnValue(float upWarnValue) {
        this.upWarnValue = upWarnValue;
    }

    public float getUpSafeValue() {
        return upSafeValue;
    }

    public void setUpSafeValue(float upSafeValue) {
        this.upSafeValue = upSafeValue;
    }

    public float getUpPowerCutValue() {
        return upPowerCutValue;
    }

    public void setUpPowerCutValue(float upPowerCutValue) {
        this.upPowerCutValue = upPowerCutValue;
    }

    public float getUpPowerRestoreValue() {
        return upPowerRestoreValue;
    }

    public void setUpPowerRestoreValue(float upPowerRestoreValue) {
        this.upPowerRestoreValue = upPowerRestoreValue;
    }

    public String getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(String isImportant) {
        this.isImportant = isImportant;
    }

    /**
     * getX and setX read and write the uppercase X. Inside setX the name x is the parameter, so X
     * = x stores the argument; getY and setY work the same way on Y.
     */
    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }
}
