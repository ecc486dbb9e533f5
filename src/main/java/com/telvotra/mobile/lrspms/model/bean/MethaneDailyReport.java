/*
 * Holds a summary for a single sensor point: identifiers and location, the thresholds that apply
 * to it, average and maximum values, and counts with matching time strings for warnings, power
 * cuts and abnormal feed events. It is a passive bean with no logic; each setter stores its
 * argument and each getter returns it unchanged.
 */
package com.telvotra.mobile.lrspms.model.bean;

public class MethaneDailyReport {
    //部门id
    private String sysDeptID;
    //矿井ID
    private String mineID;
    //矿井名称
    private String mineName;
    //测点编号
    private String sensorID;
    //测点位置
    private String location;
    //传感器类型
    private String sensorType;
    //单位
    private String unit;
    //预警值
    private float warningThreshold;
    //解电值
    private float powerRestoreThreshold;
    //平均值
    private float avgValue;
    //最大值
    private float maxValue;
    //最大值时间
    private  String maxValueTime;
    //超限次数
    private int warningCount;
    //超限时间
    private String warningTime;
    //断电次数
    private int powerCutCount;
    //断电时间
    private String powerCutTime;
    //馈电异常次数
    private int feedAbnormalCount;
    //馈电异常时间
    private String feedAbnormalTime;
    //断电阈值
    private float powerCutThreshold;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * warningThreshold, powerRestoreThreshold and powerCutThreshold are independent floats.
     * Nothing here checks how they relate to each other or to maxValue, so any required order
     * between them is up to whoever fills them.
     */
    public float getWarningThreshold() {
        return warningThreshold;
    }

    public void setWarningThreshold(float warningThreshold) {
        this.warningThreshold = warningThreshold;
    }

    public float getPowerRestoreThreshold() {
        return powerRestoreThreshold;
    }

    public void setPowerRestoreThreshold(float powerRestoreThreshold) {
        this.powerRestoreThreshold = powerRestoreThreshold;
    }

    /**
     * avgValue is stored, not computed from other values in this class; unset floats and ints read
     * as 0, so a report with no data looks the same as one with all zeros.
     */
    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    /**
     * maxValue is a float while maxValueTime is a String, so the time comes back in whatever text
     * form was set and is not parsed here.
     */
    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public String getMaxValueTime() {
        return maxValueTime;
    }

    public void setMaxValueTime(String maxValueTime) {
        this.maxValueTime = maxValueTime;
    }

    /**
     * Each count is an int paired with one String time: warningCount with warningTime,
     * powerCutCount with powerCutTime, feedAbnormalCount with feedAbnormalTime. With a count of 3,
     * the class still holds just one time string for it.
     */
    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }

    public int getPowerCutCount() {
        return powerCutCount;
    }

    public void setPowerCutCount(int powerCutCount) {
        this.powerCutCount = powerCutCount;
    }

    public String getPowerCutTime() {
        return powerCutTime;
    }

    public void setPowerCutTime(String powerCutTime) {
        this.powerCutTime = powerCutTime;
    }

    public int getFeedAbnormalCount() {
        return feedAbnormalCount;
    }

    public void setFeedAbnormalCount(int feedAbnormalCount) {
        this.feedAbnormalCount = feedAbnormalCount;
    }

    public String getFeedAbnormalTime() {
        return feedAbnormalTime;
    }

    public void setFeedAbnormalTime(String feedAbnormalTime) {
        this.feedAbnormalTime = feedAbnormalTime;
    }

    public float getPowerCutThreshold() {
        return powerCutThreshold;
    }

    public void setPowerCutThreshold(float powerCutThreshold) {
        this.powerCutThreshold = powerCutThreshold;
    }
}
