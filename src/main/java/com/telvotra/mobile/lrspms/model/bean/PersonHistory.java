/*
 * Holds one person's history record for a mine: card and person identifiers, department and duty,
 * a count, a station with its time, the time in well, and three int counters. It extends
 * DataSupport for LitePal storage and implements Serializable so it can be passed whole. Accessors
 * only store and return fields.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class PersonHistory extends DataSupport implements Serializable{

    private String mineID;
    private String mineName;
    private String cardID;
    private String personID;
    private String personName;
    private String department;
    private String duty;
    private int countInWell;
    private String stationID;
    private String stationName;
    /**
     * timeInWell and stationTime are longs with no unit held here, and an unset one reads as 0.
     */
    private long timeInWell;
    private long stationTime;
    /**
     * The counters lessThanFour, moreThanEight and betweenFE are reached through accessors with
     * different names: getLess4H/setLess4H, getThan8H/setThan8H and getFrom4HTo8H/setFrom4HTo8H.
     * Searching by field name will not find their getters or setters.
     */
    private int lessThanFour;
    private int moreThanEight;
    private int betweenFE;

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
    public int getCountInWell() {
        return countInWell;
    }
    public void setCountInWell(int countInWell) {
        this.countInWell = countInWell;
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
    public long getStationTime() {
        return stationTime;
    }
    public void setStationTime(long stationTime) {
        this.stationTime = stationTime;
    }
    /**
     * Nothing ties the three counters together; their sum is not checked against countInWell or
     * any other field.
     */
    public int getLess4H() {
        return lessThanFour;
    }
    public void setLess4H(int lessThanFour) {
        this.lessThanFour = lessThanFour;
    }
    public int getThan8H() {
        return moreThanEight;
    }
    public void setThan8H(int moreThanEight) {
        this.moreThanEight = moreThanEight;
    }
    public int getFrom4HTo8H() {
        return betweenFE;
    }
    public void setFrom4HTo8H(int betweenFE) {
        this.betweenFE = betweenFE;
    }

}
