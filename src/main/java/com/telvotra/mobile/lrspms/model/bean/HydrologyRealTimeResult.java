/*
 * Wrapper holding one list of hydrology real-time rows; the list stays null until setRows is
 * called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class HydrologyRealTimeResult {
    private List<HydrologyRealTime> rows;

    public List<HydrologyRealTime> getRows() {
        return rows;
    }

    public void setRows(List<HydrologyRealTime> rows) {
        this.rows = rows;
    }
}
