package com.telvotra.mobile.lrspms.model.bean;

/**
 * One entry of the department choice list.
 */
public class PersonDepartment {
    //部门名称
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
