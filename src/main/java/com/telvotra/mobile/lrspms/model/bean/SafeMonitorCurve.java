/*
 * Wraps a list of Sensor objects and extends LitePal's DataSupport so it can be stored through
 * that library.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 安全监测统计返回结果java实体类
 */

public class SafeMonitorCurve extends DataSupport{

    List<Sensor> mSensors;

    public List<Sensor> getSensors() {
        return mSensors;
    }

    public void setSensors(List<Sensor> mSensors) {
        this.mSensors = mSensors;
    }
}
