/*
 * Fetches gas curve data for a mine and sensor over the network and hands it to the view for
 * charting. Each query first checks connectivity through the view's context and does nothing at
 * all when offline. Otherwise it shows the view's dialog, runs the request on a new thread and
 * delivers results on the Android main thread. Each subscription's Disposable is passed to the
 * base presenter's registerRx, and error paths hide the dialog and show a short toast built from
 * the error. mView is dereferenced immediately, so a view must be attached before either query is
 * called.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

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

/**
 * description ：燃气实时曲线图
 * <p>
 */
public class GasRealTimeCurvePresenter extends AbsBasePresenter<GasRealTimeCurveContract.View> implements GasRealTimeCurveContract.Presenter {

    /**
     * Set once by the injecting constructor; both queries send their requests through it.
     */
    private ApiService mApiService;

    @Inject
    public GasRealTimeCurvePresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public void queryCurveData(String mineId, String sensorId) {
        // When offline the method returns silently: no dialog, no toast, and the view keeps
        // whatever chart it already had.
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showDialog();
            mApiService.queryGasRealTimeCurveData(mineId, sensorId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurveData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(CurveData t) {
                            // Each emitted CurveData redraws the chart, but the dialog stays up
                            // until onComplete or onError.
                            mView.setChartData(t);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is dismissed before the toast so a failed request never
                            // leaves it showing.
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

    @Override
    public void queryCurveDataNew(String mineId, String sensorIds, String cuverType) {
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            // The request is sent as a key/value map, for example ("m1", "s1", "oh") gives
            // mineId=m1, sensorIds=s1, cuverType=oh.
            Map<String, Object> options = new HashMap<>();
            options.put("mineId", mineId);
            options.put("sensorIds", sensorIds);
            // cuverType is added only when non-empty, so both "" and null send just mineId and
            // sensorIds, which the activity uses for its default curve.
            if (!TextUtils.isEmpty(cuverType)) {
                options.put("cuverType", cuverType);
            }
            mView.showDialog();
            mApiService.queryGasCurveDataNew(options)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurveData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            registerRx(d);
                        }

                        @Override
                        public void onNext(CurveData t) {
                            mView.setChartData(t);
                            // This variant also dismisses on the first value, so the dialog closes
                            // without waiting for completion; the later onComplete call is
                            // harmless because the activity's dismissDialog checks isShowing.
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
     * 假数据
     */
    private SafeMonitorCurve addCurveTestData() {
        SafeMonitorCurve safeMonitorCurve = new SafeMonitorCurve();
        List<Sensor> sensors = new ArrayList<>();
        // Builds ten sensors for i = 0..9, with strings assembled by concatenation, for example i
        // = 2 gives time "9:10" and value "0.10", and i = 9 gives "9:45" and "0.45".
        for (int i = 0; i < 10; i++) {
            Sensor sensor = new Sensor();
            sensor.setTime("9:" + (i * 5));
            sensor.setValue("0." + (i * 5));
            sensors.add(sensor);
        }
        safeMonitorCurve.setSensors(sensors);
        return safeMonitorCurve;
    }
}
