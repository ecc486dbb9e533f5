/*
 * Holds the live position record of one person: mine, card and person identifiers, department and
 * duty, current station, track block, work place and area, several time values, a state code, and
 * head counts for area, station and well. Some accessors are aliases over the same field, so two
 * getter names can return one value. It extends DataSupport for LitePal storage and implements
 * Serializable.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class PersonOnline extends DataSupport implements Serializable {
    private String mineID;//矿井ID
    private String mineName;//矿井名
    private String cardID;//卡编号
    private String personID;//人员编号
    private String personName;//人员姓名
    private String department;//所属部门
    private String duty;//职务
    private String stationID;//站点编号
    private String stationName;//站点名
    private String trackBlock;//井下巷道
    private long timeInWell;//井下时间
    /**
     * timeOfWell has two accessor pairs, getTime/setTime and getTimeOfWell/setTimeOfWell; setting
     * through either changes what both getters return, so setTime(5) makes getTimeOfWell() return
     * 5.
     */
    private long timeOfWell;
    /**
     * timeInWell, timeOfWell, timeOutWell and snapTime are separate longs; the class computes no
     * duration from them, and timeLong is stored on its own rather than derived.
     */
    private long timeOutWell;
    private long snapTime;
    /**
     * state is an int code with no meanings listed here; an unset value reads as 0, which cannot
     * be told apart from an explicit 0.
     */
    private int state;//状态
    private long timeLong;
    private String workPlace;//作业地点
    private String areaID;//区域ID
    /**
     * timeInStation is a long while timeInArea is a String, so comparing or subtracting the two
     * needs a conversion first.
     */
    private long timeInStation;
    private String timeInArea;
    private String areaName;//区域名字
    /**
     * The three head counts are stored as given; nothing checks that the area or station count
     * stays within the well count.
     */
    private int personCountInArea;
    private int personCountInStation;
    private int personCountInWell;

    public String getMineID() {
        return mineID;
    }

    public void setMineID(String mineID) {
        this.mineID = mineID;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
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

    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public long getTimeInWell() {
        return timeInWell;
    }

    public void setTimeInWell(long timeInWell) {
        this.timeInWell = timeInWell;
    }

    public long getTime() {
        return timeOfWell;
    }

    public void setTime(long time) {
        this.timeOfWell = time;
    }

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    /**
     * getLocation and setLocation have no field of their own and work on stationName, so
     * setLocation("A") makes getStationName() return "A", and the reverse holds too.
     */
    public String getLocation() {
        return stationName;
    }

    public void setLocation(String location) {
        this.stationName = location;
    }

    public long getTimeOfWell() {
        return timeOfWell;
    }

    public void setTimeOfWell(long timeOfWell) {
        this.timeOfWell = timeOfWell;
    }

    public long getTimeOutWell() {
        return timeOutWell;
    }

    public void setTimeOutWell(long timeOutWell) {
        this.timeOutWell = timeOutWell;
    }

    public long getSnapTime() {
        return snapTime;
    }

    public void setSnapTime(long snapTime) {
        this.snapTime = snapTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public long getTimeInStation() {
        return timeInStation;
    }

    public void setTimeInStation(long timeInStation) {
        this.timeInStation = timeInStation;
    }

    public String getTimeInArea() {
        return timeInArea;
    }

    public void setTimeInArea(String timeInArea) {
        this.timeInArea = timeInArea;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTrackBlock() {
        return trackBlock;
    }

    public void setTrackBlock(String trackBlock) {
        this.trackBlock = trackBlock;
    }

    public int getPersonCountInArea() {
        return personCountInArea;
    }

    public void setPersonCountInArea(int personCountInArea) {
        this.personCountInArea = personCountInArea;
    }

    public int getPersonCountInStation() {
        return personCountInStation;
    }

    public void setPersonCountInStation(int personCountInStation) {
        this.personCountInStation = personCountInStation;
    }

    public int getPersonCountInWell() {
        return personCountInWell;
    }

    public void setPersonCountInWell(int personCountInWell) {
        this.personCountInWell = personCountInWell;
    }
}
