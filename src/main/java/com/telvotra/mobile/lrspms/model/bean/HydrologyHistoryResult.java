/*
 * Wrapper holding one list of hydrology history rows; the list stays null until setRows is called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class HydrologyHistoryResult {
    private List<HydrologyHistory> rows;

    public List<HydrologyHistory> getRows() {
        return rows;
    }

    public void setRows(List<HydrologyHistory> rows) {
        this.rows = rows;
    }
}
