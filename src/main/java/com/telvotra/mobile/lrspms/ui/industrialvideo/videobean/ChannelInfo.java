/*
 * Holds one channel's attributes as plain strings, each read and written through a getter and
 * setter pair with no checks or conversion. Any field never set stays null, and the setters store
 * null or empty values exactly as given, so callers must handle missing values themselves.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo.videobean;

public class ChannelInfo {

    /**
     * Every field is kept as a String, including flags such as status and isdel, so values are
     * stored as text without parsing. Comparing them needs string equality, not numeric or boolean
     * tests.
     */
    private String channelid;
    private String channelname;
    private String factname;
    private String status;
    private String positionid;
    private String groupid;
    private String isdel;
    private String isEidtGroup;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getFactname() {
        return factname;
    }

    public void setFactname(String factname) {
        this.factname = factname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getIsEidtGroup() {
        return isEidtGroup;
    }

    public void setIsEidtGroup(String isEidtGroup) {
        this.isEidtGroup = isEidtGroup;
    }
}
