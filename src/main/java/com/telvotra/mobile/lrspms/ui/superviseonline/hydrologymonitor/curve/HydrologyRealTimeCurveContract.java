/*
 * Pairs the chart screen's view and presenter. The presenter takes the query, and the view
 * receives the dialog and chart-data callbacks.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.HydrologySensor;

public interface HydrologyRealTimeCurveContract {
    interface View extends BaseView {
        void showDialog();
        void dismissDialog();
        void setChartData(HydrologySensor data);
        void notifyDataSetChanged();
    }

    interface Presenter extends BasePresenter {
        void queryCurveData(String mineId, String sensorId, String sensorTypeName);
    }
}
