/*
 * Fetches curve data for CurveActivity. Both query methods do nothing when no network is
 * available. Otherwise they show the dialog, run the ApiService call on a new thread and receive
 * the result on the main thread, where it goes to setChartData. Each subscription is passed to
 * registerRx. The dialog is dismissed on every path, and errors also raise a short toast. mView
 * must be attached before a query starts, since its context is read first.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorCurve;
import com.telvotra.mobile.lrspms.model.bean.Sensor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CurvePresenter extends AbsBasePresenter<CurveContract.View> implements CurveContract.Presenter {
    private ApiService mApiService;

    @Inject
    public CurvePresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void queryCurveData(String mineId,String sensorId) {
        // Without a network there is no dialog and no toast, so the screen keeps its previous
        // state.
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())){
            mView.showDialog();
            mApiService.queryCurveData(mineId,sensorId).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurveData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(CurveData curveBean) {
                            mView.setChartData(curveBean);
                            // The chart is filled before the dialog is hidden. onComplete then
                            // calls dismissDialog again, which has no effect once the dialog is
                            // hidden.
                            mView.dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissDialog();
                            // The error is consumed here, so the user sees only the toast text
                            // that CommonUtil.getErrorMsg produces.
                            Toast.makeText(mView.getContext(),CommonUtil.getErrorMsg(e),Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            mView.dismissDialog();
                        }
                    });
        }
    }

    public void queryCurveDataNew(String mineId,String sensorId,String cuverType) {
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            // The sensor id is sent under the key "sensorIds". "cuverType" is added only when it
            // is non-empty, so both null and "" leave it out.
            Map<String, Object> map = new HashMap<>();
            map.put("mineId", mineId);
            map.put("sensorIds", sensorId);
            if (!TextUtils.isEmpty(cuverType)){
                map.put("cuverType", cuverType);
            }

            mView.showDialog();
            mApiService.queryCurveDataNew(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurveData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(CurveData curveBean) {
                            // Results are handled exactly as in queryCurveData: chart first, then
                            // the dialog.
                            mView.setChartData(curveBean);
                            mView.dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissDialog();
                            Toast.makeText(mView.getContext(), CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            mView.dismissDialog();
                        }
                    });

        }
    }

    /**
     * Builds a fixed sample of ten sensors. For i = 2 the time is "9:10" and the value "0.10",
     * because i*5 is appended as text after "9:" and "0.".
     */
    private SafeMonitorCurve addCurveTestData(){
        SafeMonitorCurve bean = new SafeMonitorCurve();
        List<Sensor> sensors = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Sensor sensor = new Sensor();
            sensor.setTime("9:" + i * 5);
            sensor.setValue("0." + i * 5);
            sensors.add(sensor);
        }
        bean.setSensors(sensors);
        return bean;
    }
}
