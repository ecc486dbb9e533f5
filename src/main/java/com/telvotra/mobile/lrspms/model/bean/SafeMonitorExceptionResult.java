/*
 * Groups a page of SafeMonitorException rows with a total and three named counters, and extends
 * DataSupport for LitePal storage. All values are stored as set and none are computed.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SafeMonitorExceptionResult extends DataSupport {
    /**
     * total is set on its own and need not equal rows.size(); for example, a total of 120 can sit
     * beside a list of 20 rows.
     */
    private int total;  //总数
    private List<SafeMonitorException> rows;

    private int bJCount;
    private int gZCount;
    private int zS;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SafeMonitorException> getRows() {
        return rows;
    }

    public void setRows(List<SafeMonitorException> rows) {
        this.rows = rows;
    }

    public int getbJCount() {
        return bJCount;
    }

    public void setbJCount(int bJCount) {
        this.bJCount = bJCount;
    }

    public int getgZCount() {
        return gZCount;
    }

    public void setgZCount(int gZCount) {
        this.gZCount = gZCount;
    }

    public int getzS() {
        return zS;
    }

    public void setzS(int zS) {
        this.zS = zS;
    }
}
