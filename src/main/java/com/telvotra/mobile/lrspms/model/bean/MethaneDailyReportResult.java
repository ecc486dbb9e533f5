/*
 * Wrapper holding one list of methane daily report rows; the list stays null until setRows is
 * called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class MethaneDailyReportResult {
    private List<MethaneDailyReport> rows;

    public List<MethaneDailyReport> getRows() {
        return rows;
    }

    public void setRows(List<MethaneDailyReport> rows) {
        this.rows = rows;
    }
}
