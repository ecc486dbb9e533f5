/*
 * Plain mutable holder for one leader-on-duty row. It has five text fields and two long times,
 * each set and read only through its own setter and getter, with no checks or conversions.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * One row of the leaders-on-duty list.
 */
public class LeaderRealTime {
    //矿井名称
    private String mineName;
    //姓名
    private String personName;
    //部门
    private String department;
    //职务
    private String duty;
    //所在分站
    private String stationName;
    //到达分站时间（毫秒）
    private long stationTime;
    //入井时间（毫秒）
    private long timeInWell;

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Times are long millisecond counts, unlike the text times of the other rows, so a missing
     * value reads 0, not null.
     */
    public long getStationTime() {
        return stationTime;
    }

    public void setStationTime(long stationTime) {
        this.stationTime = stationTime;
    }

    /**
     * This is the same millisecond form as the station time; formatting it for display is left to
     * the caller.
     */
    public long getTimeInWell() {
        return timeInWell;
    }

    public void setTimeInWell(long timeInWell) {
        this.timeInWell = timeInWell;
    }
}
