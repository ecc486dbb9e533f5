/*
 * Pairs the curve screen's view and presenter. queryCurveData fetches the data for a mine and
 * sensor, and the results come back through setChartData and the dialog calls.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.CurveData;

public interface CurveContract {
    interface View extends BaseView {
        void showDialog();
        void dismissDialog();
        void notifyDataSetChanged();
        void setChartData(CurveData curveBean);
    }

    interface Presenter extends BasePresenter {
        void queryCurveData(String mineId,String sensorId);
    }

}
