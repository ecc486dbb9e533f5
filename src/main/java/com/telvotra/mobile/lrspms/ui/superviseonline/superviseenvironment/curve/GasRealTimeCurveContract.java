/*
 * Links the curve screen to its presenter. The presenter queries curve data by mine and sensor,
 * with a variant that also takes a type. The view shows and dismisses progress and receives the
 * CurveData to chart.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

import com.telvotra.mobile.appframe.base.BasePresenter;
import com.telvotra.mobile.appframe.base.BaseView;
import com.telvotra.mobile.lrspms.model.bean.CurveData;

public interface GasRealTimeCurveContract {
    interface Presenter extends BasePresenter {
        void queryCurveData(String mineId, String sensorId);

        void queryCurveDataNew(String mineId, String sensorId, String type);
    }

    interface View extends BaseView {

        void showDialog();

        void dismissDialog();

        void notifyDataSetChanged();

        void setChartData(CurveData curveBean);

    }
}
