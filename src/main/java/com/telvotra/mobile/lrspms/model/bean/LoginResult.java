/*
 * Holder for the login reply: two int codes and three text fields, each set and read only through
 * its own setter and getter.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * Reply of phoneLogin and phoneLoginEncrypt.
 */
public class LoginResult {
    //登录结果：1 成功，0 失败
    private int ret;
    //失败原因
    private String msg;
    //用户类型：1 不显示化工页，2 只显示化工页
    private int userType;
    private String userId;
    //所属部门编号
    private String deptId;

    /**
     * ret is an int, so a reply missing it reads 0, which is the same as the failure code.
     */
    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * userType also defaults to 0, which is neither of the two documented values.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
