/*
 * Wrapper holding one list of leader-on-duty rows; the list stays null until setRows is called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class LeaderRealTimeResult {
    private List<LeaderRealTime> rows;

    public List<LeaderRealTime> getRows() {
        return rows;
    }

    public void setRows(List<LeaderRealTime> rows) {
        this.rows = rows;
    }
}
