/*
 * Plain mutable holder for one sensor change record. It has five text fields, each set and read
 * only through its own setter and getter, with no checks, and all start null.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * One row of the sensor change history.
 */
public class LocationChangeHistory {
    //矿井名称
    private String mineName;
    //位置
    private String location;
    //传感器类型名称
    private String sensorTypeName;
    //变更时间
    private String changeTime;
    //变更内容
    private String changeContent;

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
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
     * The change time stays as received text and is neither parsed nor ordered here.
     */
    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    /**
     * The change content is free text, shown as received.
     */
    public String getChangeContent() {
        return changeContent;
    }

    public void setChangeContent(String changeContent) {
        this.changeContent = changeContent;
    }
}
