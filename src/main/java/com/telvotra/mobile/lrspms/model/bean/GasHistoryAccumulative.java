/*
 * Stores one record for a monitoring point: where it is (area, mine, sensor, location), a
 * monitoring time as a long, and five float figures. Field names start with a capital letter, so
 * each setter assigns the field directly and its lower-case parameter never shadows it.
 */
package com.telvotra.mobile.lrspms.model.bean;

public class GasHistoryAccumulative {
    //区域
    private String AreaName;
    //矿井名字
    private String MineName;
    //测点编号
    private String SensorID;
    //位置
    private String Location;
    //监测时间
    private long MonitoringTime;
    /**
     * CurrentClass and the four numbered class values are primitive floats, and unset ones read as
     * 0.0, so a stored zero cannot be told apart from a value that was never set.
     */
    private float CurrentClass;
    private float FirstclassValue;
    private float SecondclassValue;
    private float ThirdclassValue;
    private float FourthclassValue;

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getMineName() {
        return MineName;
    }

    public void setMineName(String mineName) {
        MineName = mineName;
    }

    public String getSensorID() {
        return SensorID;
    }

    public void setSensorID(String sensorID) {
        SensorID = sensorID;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * MonitoringTime comes back as the raw long that was set; the class does no date conversion,
     * so formatting and unit handling stay with the caller.
     */
    public long getMonitoringTime() {
        return MonitoringTime;
    }

    public void setMonitoringTime(long monitoringTime) {
        MonitoringTime = monitoringTime;
    }

    public float getCurrentClass() {
        return CurrentClass;
    }

    public void setCurrentClass(float currentClass) {
        CurrentClass = currentClass;
    }

    public float getFirstclassValue() {
        return FirstclassValue;
    }

    public void setFirstclassValue(float firstclassValue) {
        FirstclassValue = firstclassValue;
    }

    public float getSecondclassValue() {
        return SecondclassValue;
    }

    public void setSecondclassValue(float secondclassValue) {
        SecondclassValue = secondclassValue;
    }

    public float getThirdclassValue() {
        return ThirdclassValue;
    }

    public void setThirdclassValue(float thirdclassValue) {
        ThirdclassValue = thirdclassValue;
    }

    public float getFourthclassValue() {
        return FourthclassValue;
    }

    public void setFourthclassValue(float fourthclassValue) {
        FourthclassValue = fourthclassValue;
    }
}
