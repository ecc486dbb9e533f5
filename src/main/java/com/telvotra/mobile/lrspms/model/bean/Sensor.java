/*
 * One point of a sensor curve, with the time and the value both held as text and null until set.
 */
package com.telvotra.mobile.lrspms.model.bean;

/**
 * One point of a sensor curve.
 */
public class Sensor {
    //时间
    private String time;
    //数值
    private String value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
