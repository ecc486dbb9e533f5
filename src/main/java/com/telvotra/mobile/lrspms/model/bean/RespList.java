package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * One page of a grid reply: {"total":n,"rows":[...]}.
 */
public class RespList<T> {
    //总条数
    private int total;
    //当前页的数据
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
