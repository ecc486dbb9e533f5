/*
 * Holder for one home-grid tile: an int icon id, a title and a badge flag.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * A tile of the home grid.
 */
public class MyFunction {
    //图标
    private int icId;
    //名称
    private String title;
    //是否显示角标
    private boolean show;

    /**
     * The icon is stored as an int id, 0 when unset.
     */
    public int getIcId() {
        return icId;
    }

    public void setIcId(int icId) {
        this.icId = icId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter uses the boolean is-prefix, and the flag is false until set.
     */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
