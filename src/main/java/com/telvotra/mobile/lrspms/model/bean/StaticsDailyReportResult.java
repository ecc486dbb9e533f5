/*
 * Wrapper for statistics daily report rows. StaticsDailyReport declares no fields, so the list
 * tells only how many rows came back, or is null if unset.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class StaticsDailyReportResult {
    private List<StaticsDailyReport> rows;

    public List<StaticsDailyReport> getRows() {
        return rows;
    }

    public void setRows(List<StaticsDailyReport> rows) {
        this.rows = rows;
    }
}
