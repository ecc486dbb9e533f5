/*
 * Holds one abnormal monitoring record for a sensor: its mine, location, readings, status, alarm
 * level, alarm time span, summary values and handling details. It extends LitePal's DataSupport,
 * so each instance maps to a stored row and can be saved or queried through that library. The
 * class only stores values through getters and setters. No field is derived from another, and
 * related pairs such as the numeric and the text reading are not kept in step.
 */
package com.telvotra.mobile.lrspms.model.bean;

import org.litepal.crud.DataSupport;

public class SafeMonitorException extends DataSupport {
    private String mineID;//矿井编号
    private String mineName;//矿井名称
    private String sensorID;
    private String location;//监测点位置
    private String sensorTypeName;//传感器类型名称
    /**
     * Numeric reading. monitorValue1 below is a separate text field and neither setter updates the
     * other, so the two can disagree.
     */
    private float monitorValue;//监测值
    private String monitorValue1;
    private String dataType;//监测类型
    private String unit;//单位
    /**
     * time, sTime and eTime are stored as text with no parsing here, while maxValueTime and
     * minValueTime are longs, so the caller needs an explicit conversion to compare them.
     */
    private String time;//监测时间
    private String sensorStatusName; //传感器状态的名称
    private String sensorType;  //传感器类型的编号
    /**
     * These sort keys are Strings while warnTypeSort is an int. Ordering by a String key compares
     * characters, so "10" sorts before "9".
     */
    private String sensorTypeSort; //传感器类型的排序号
    private String dataTypeName; //监测数据类型的名称
    private String dataTypeSort; //监测数据类型的排序号
    private String sensorStatusSort;//传感器状态的排序号
    private String sysDeptID;//所属部门编号
    private String status; //传感器状态
    private String warnType;   //报警级别
    private String warnTypeName; //报警级别的名称
    /**
     * Being an int, this defaults to 0 when the record never had an alarm level set.
     */
    private int warnTypeSort;  //报警级别的排序号
    private String sTime; //报警开始时间
    private String eTime; //报警结束时间

    /**
     * These summary values are stored as given, and nothing here checks that minValue <= avgValue
     * <= maxValue.
     */
    private double maxValue; //最大值
    private long   maxValueTime; //最大值出现时间
    private double avgValue;    //平均值
    private double minValue; //最小值
    private long    minValueTime;  //最小值出现时间

    private String reasonAndMeasuresText;   //异常原因和措施的名称
    private String reasonAndMeasuresID;   //异常原因和措施的编号
    /**
     * This class does not fix the unit of the duration; it holds whatever value the setter
     * receives.
     */
    private long        sMDuration;    //处理时长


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

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    /**
     * Primitive float, so an unset reading reads as 0.0 and cannot be told apart from a real zero.
     */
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSensorStatusName() {
        return sensorStatusName;
    }

    public void setSensorStatusName(String sensorStatusName) {
        this.sensorStatusName = sensorStatusName;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorTypeSort() {
        return sensorTypeSort;
    }

    public void setSensorTypeSort(String sensorTypeSort) {
        this.sensorTypeSort = sensorTypeSort;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getDataTypeSort() {
        return dataTypeSort;
    }

    public void setDataTypeSort(String dataTypeSort) {
        this.dataTypeSort = dataTypeSort;
    }

    public String getSensorStatusSort() {
        return sensorStatusSort;
    }

    public void setSensorStatusSort(String sensorStatusSort) {
        this.sensorStatusSort = sensorStatusSort;
    }

    public String getSysDeptID() {
        return sysDeptID;
    }

    public void setSysDeptID(String sysDeptID) {
        this.sysDeptID = sysDeptID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnTypeName() {
        return warnTypeName;
    }

    public void setWarnTypeName(String warnTypeName) {
        this.warnTypeName = warnTypeName;
    }

    public int getWarnTypeSort() {
        return warnTypeSort;
    }

    public void setWarnTypeSort(int warnTypeSort) {
        this.warnTypeSort = warnTypeSort;
    }

    /**
     * These accessor names keep the field's lowercase first letter (getsTime, geteTime,
     * getsMDuration), so code that finds accessors by name must use these exact spellings.
     */
    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public long getMaxValueTime() {
        return maxValueTime;
    }

    public void setMaxValueTime(long maxValueTime) {
        this.maxValueTime = maxValueTime;
    }

    public double getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(double avgValue) {
        this.avgValue = avgValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public long getMinValueTime() {
        return minValueTime;
    }

    public void setMinValueTime(long minValueTime) {
        this.minValueTime = minValueTime;
    }

    public String getReasonAndMeasuresText() {
        return reasonAndMeasuresText;
    }

    public void setReasonAndMeasuresText(String reasonAndMeasuresText) {
        this.reasonAndMeasuresText = reasonAndMeasuresText;
    }

    public String getReasonAndMeasuresID() {
        return reasonAndMeasuresID;
    }

    public void setReasonAndMeasuresID(String reasonAndMeasuresID) {
        this.reasonAndMeasuresID = reasonAndMeasuresID;
    }

    /**
     * Follows the same lowercase-prefix accessor naming as getsTime.
     */
    public long getsMDuration() {
        return sMDuration;
    }

    public void setsMDuration(long sMDuration) {
        this.sMDuration = sMDuration;
    }
}
