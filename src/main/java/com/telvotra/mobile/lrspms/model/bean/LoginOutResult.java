/*
 * Holds the logout reply's single msg field as text, so the value "1" must be matched as a string.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * Reply of loginOutPhone.
 */
public class LoginOutResult {
    //"1" 表示已退出
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
