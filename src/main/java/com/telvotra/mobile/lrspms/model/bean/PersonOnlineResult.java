/*
 * Wrapper holding one list of person online rows; the list stays null until setRows is called.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * {"rows":[...]}
 */
public class PersonOnlineResult {
    private List<PersonOnline> rows;

    public List<PersonOnline> getRows() {
        return rows;
    }

    public void setRows(List<PersonOnline> rows) {
        this.rows = rows;
    }
}
