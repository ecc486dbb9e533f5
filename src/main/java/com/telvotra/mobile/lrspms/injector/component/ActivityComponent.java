/*
 * Declares an activity-scoped Dagger component that fills injected fields in each listed activity.
 * It depends on ApplicationComponent, so the application-wide objects that interface exposes
 * (context, preferences, cookie jar, Retrofit, OkHttp client and ApiService) can be injected next
 * to what ActivityModule provides. Dagger picks an inject method by the argument's static type. A
 * new activity that needs injection therefore needs its own method here, and a subclass passed to
 * a parent's method only gets the parent's fields filled.
 */
package com.telvotra.mobile.lrspms.injector.component;

import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreeActivity;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.injector.scope.ActivityScope;
import com.telvotra.mobile.lrspms.ui.automation.AutomationActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.NewLiveActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.PreviewActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoMenuActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.report.ReportListActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.AbnomalInfoActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.GasFocusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveWebActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeExceptionActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeTransportStatusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveWebActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonHistoryDataActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonLeaderActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonRealTimeStatisticsActivity;

import dagger.Component;

/**
 * ActivityScope keeps scoped bindings, such as the Context from ActivityModule, to one instance
 * per component; unscoped ones, such as the loading Dialog, are built again on each request.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Targets from the common organizationtree and sensorTypeTree packages.
     */
    void inject(OrganizationTreeActivity organizationTreeActivity);

    void inject(SensorTypeTreeActivity sensorTypeTreeActivity);

    /**
     * Automation screen, followed by the three targets from the industrialvideo package.
     */
    void inject(AutomationActivity automationActivity);

    void inject(NewLiveActivity newLiveActivity);

    void inject(PreviewActivity previewActivity);

    void inject(VideoMenuActivity videoMenuActivity);

    /**
     * Login, main and report list screens; each one takes its objects from the same component
     * graph as the rest.
     */
    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    void inject(ReportListActivity reportListActivity);

    /**
     * From here on the targets come from the superviseonline package and its subpackages, starting
     * with the hydrology monitor pair.
     */
    void inject(SecondMenuActivity secondMenuActivity);

    void inject(HydrologyActivity hydrologyActivity);

    void inject(HydrologyRealTimeCurveActivity hydrologyRealTimeCurveActivity);

    /**
     * Targets from superviseonline.safemonitor and its curve subpackage.
     */
    void inject(AbnomalInfoActivity abnomalInfoActivity);

    void inject(GasFocusActivity gasFocusActivity);

    void inject(SafeMonitorActivity safeMonitorActivity);

    void inject(TranslateActivity translateActivity);

    void inject(CurveActivity curveActivity);

    void inject(CurveWebActivity curveWebActivity);

    /**
     * Targets from superviseonline.superviseenvironment and its curve subpackage.
     */
    void inject(EnvironmentActivity environmentActivity);

    void inject(GasHistoryAccumulativeActivity gasHistoryAccumulativeActivity);

    void inject(GasRealTimeExceptionActivity gasRealTimeExceptionActivity);

    void inject(GasRealTimeTransportStatusActivity gasRealTimeTransportStatusActivity);

    void inject(GasRealTimeCurveActivity gasRealTimeCurveActivity);

    void inject(GasRealTimeCurveWebActivity gasRealTimeCurveWebActivity);

    /**
     * Targets from superviseonline.superviseperson.
     */
    void inject(PersonActivity personActivity);

    void inject(PersonHistoryDataActivity personHistoryDataActivity);

    void inject(PersonLeaderActivity personLeaderActivity);

    void inject(PersonRealTimeStatisticsActivity personRealTimeStatisticsActivity);
}
