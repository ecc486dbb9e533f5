/*
 * Wraps the StatisticsOnline rows with two integer counts that are stored as set and not recounted
 * from the rows.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

public class StatisticsOnlineResult {
    private List<StatisticsOnline> rows;
    /**
     * normal and breakNum need not add up to rows.size(), and nothing here checks them.
     */
    private int normal;
    private int breakNum;

    public List<StatisticsOnline> getRows() {
        return rows;
    }

    public void setRows(List<StatisticsOnline> rows) {
        this.rows = rows;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getBreakNum() {
        return breakNum;
    }

    public void setBreakNum(int breakNum) {
        this.breakNum = breakNum;
    }
}
