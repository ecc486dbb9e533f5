/*
 * Wrapper holding one list of methane online rows; the list stays null until setRows is called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class MethaneOnlineResult {
    private List<MethaneOnline> rows;

    public List<MethaneOnline> getRows() {
        return rows;
    }

    public void setRows(List<MethaneOnline> rows) {
        this.rows = rows;
    }
}
