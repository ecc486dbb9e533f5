/*
 * Fetches curve data for one sensor and passes it to the view. queryCurveData does nothing without
 * a network. Otherwise it shows the dialog, starts the ApiService request on a new thread and
 * observes the result on the main thread. The first sensor of a non-empty response goes to
 * setChartData. The dialog is dismissed when the request completes or fails.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.HydrologySensor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class HydrologyRealTimeCurvePresenter
        extends AbsBasePresenter<HydrologyRealTimeCurveContract.View>
        implements HydrologyRealTimeCurveContract.Presenter {

    private ApiService mApiService;

    @Inject
    public HydrologyRealTimeCurvePresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void queryCurveData(String mineId, String sensorId, String sensorTypeName) {
        // With no network there is no dialog, no request and no callback, so the chart keeps its
        // "no data" text.
        if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
            mView.showDialog();
            // The three strings are joined with no separator; a null part appears as "null".
            String symbol = mineId + sensorId + sensorTypeName;
            // The view updates UI widgets, so results must come back on the main thread.
            mApiService.queryHydrologyRealTimeCurveData(symbol, sensorTypeName)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<HydrologySensor>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Passes the subscription to the base presenter.
                            registerRx(d);
                        }

                        @Override
                        public void onNext(List<HydrologySensor> data) {
                            // A null or empty list leaves the chart unchanged, and any sensors
                            // after the first are ignored.
                            if (data != null && data.size() > 0)
                                mView.setChartData(data.get(0));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only closes the dialog; the view is not told about the
                            // error.
                            mView.dismissDialog();
                        }

                        @Override
                        public void onComplete() {
                            mView.dismissDialog();
                        }
                    });
        }
    }
}
