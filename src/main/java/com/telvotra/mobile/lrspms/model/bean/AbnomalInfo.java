/*
 * A mutable holder for one sensor's identity, range and threshold settings, read by a screen that
 * shows an abnormal reading. Every field is a String with a plain getter and setter. Nothing is
 * parsed, checked or converted, so empty or non-numeric text stays as it was set, and an unset
 * field reads as null.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * A sensor's details shown for an abnormal reading. All values are text, as the screen sets them
 * on TextViews.
 */
public class AbnomalInfo {
    //测点编号
    private String sensorID;
    //位置
    private String location;
    //数据类型
    private String dataTypeName;
    //传感器类型
    private String sensorTypeName;
    //单位
    private String unit;
    //量程上限
    private String measureMax;
    //量程下限
    private String measureMin;
    //上限断电值
    private String upPowerCutValue;
    //上限复电值
    private String upPowerRestoreValue;
    //上限报警值
    private String upWarnValue;
    //上限解除报警值
    private String upSafeValue;
    //下限报警值
    private String downWarnValue;
    //下限解除报警值
    private String downSafeValue;
    //下限断电值
    private String downPowerCutValue;
    //下限复电值
    private String downPowerRestoreValue;

    /**
     * Returns the measuring point number exactly as set; nothing here keeps it unique or
     * non-empty.
     */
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

    /**
     * measureMax and measureMin are stored separately with no check that the maximum is above the
     * minimum.
     */
    public String getMeasureMax() {
        return measureMax;
    }

    public void setMeasureMax(String measureMax) {
        this.measureMax = measureMax;
    }

    public String getMeasureMin() {
        return measureMin;
    }

    public void setMeasureMin(String measureMin) {
        this.measureMin = measureMin;
    }

    /**
     * The upper-limit fields run from here to getUpSafeValue: power-cut, power-restore, alarm and
     * alarm-clear values. They are independent strings, and no ordering between them is enforced.
     */
    public String getUpPowerCutValue() {
        return upPowerCutValue;
    }

    public void setUpPowerCutValue(String upPowerCutValue) {
        this.upPowerCutValue = upPowerCutValue;
    }

    public String getUpPowerRestoreValue() {
        return upPowerRestoreValue;
    }

    public void setUpPowerRestoreValue(String upPowerRestoreValue) {
        this.upPowerRestoreValue = upPowerRestoreValue;
    }

    public String getUpWarnValue() {
        return upWarnValue;
    }

    public void setUpWarnValue(String upWarnValue) {
        this.upWarnValue = upWarnValue;
    }

    public String getUpSafeValue() {
        return upSafeValue;
    }

    public void setUpSafeValue(String upSafeValue) {
        this.upSafeValue = upSafeValue;
    }

    /**
     * The lower-limit fields follow: alarm, alarm-clear, power-cut and power-restore, each kept
     * apart with no checks between them.
     */
    public String getDownWarnValue() {
        return downWarnValue;
    }

    public void setDownWarnValue(String downWarnValue) {
        this.downWarnValue = downWarnValue;
    }

    public String getDownSafeValue() {
        return downSafeValue;
    }

    public void setDownSafeValue(String downSafeValue) {
        this.downSafeValue = downSafeValue;
    }

    public String getDownPowerCutValue() {
        return downPowerCutValue;
    }

    public void setDownPowerCutValue(String downPowerCutValue) {
        this.downPowerCutValue = downPowerCutValue;
    }

    /**
     * Last of the fifteen fields. Like the others, it returns null until a value is set.
     */
    public String getDownPowerRestoreValue() {
        return downPowerRestoreValue;
    }

    public void setDownPowerRestoreValue(String downPowerRestoreValue) {
        this.downPowerRestoreValue = downPowerRestoreValue;
    }
}
