/*
 * Wires activities to their collaborators, following the Dagger component pattern. It fills in
 * presenters, a loading dialog, an API service and shared preferences. Each public inject overload
 * passes the activity to a private inject helper, which calls static setters on the matching
 * *_MembersInjector class. The API service and shared preferences come from the
 * ApplicationComponent, and the dialog comes from the ActivityModule. Both are fixed when
 * Builder.build() runs. Presenters are never cached: each injection builds new ones, so two
 * activities never share a presenter instance even when they use the same presenter class.
 */
package com.telvotra.mobile.lrspms.injector.component;

import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity_MembersInjector;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreePresenter;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreeActivity;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreeActivity_MembersInjector;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreePresenter;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule_ProvideZLoadingDialogFactory;
import com.telvotra.mobile.lrspms.ui.automation.AutomationActivity;
import com.telvotra.mobile.lrspms.ui.automation.AutomationActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.automation.AutomationPresenter;
import com.telvotra.mobile.lrspms.ui.automation.AutomationPresenter_Factory;
import com.telvotra.mobile.lrspms.ui.industrialvideo.NewLiveActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.NewLiveActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.industrialvideo.PreviewActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.PreviewActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoMenuActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoMenuActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoPresenter;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoPresenter_Factory;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.report.ReportListActivity;
import com.telvotra.mobile.lrspms.ui.report.ReportListActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.report.ReportListPresenter;
import com.telvotra.mobile.lrspms.ui.report.ReportListPresenter_Factory;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyPresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurveActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurvePresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.AbnomalInfoActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.AbnomalInfoActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.GasFocusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.GasFocusActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorPresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurvePresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveWebActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveWebActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentPresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeExceptionActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeExceptionActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeTransportStatusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeTransportStatusActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurvePresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveWebActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveWebActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonHistoryDataActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonHistoryDataActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonLeaderActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonLeaderActivity_MembersInjector;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonPresenter;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonRealTimeStatisticsActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonRealTimeStatisticsActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements every inject overload declared by ActivityComponent, so a new activity type must be
 * added both there and here, with a matching private helper. Instances can only be made through
 * builder(), because the constructor is private. That makes Builder.build() the single place where
 * missing dependencies are rejected.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the API service and shared preferences. It is queried again on every injection
   * rather than read once, so each activity gets whatever instance the application component
   * returns at that moment.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Passed to the dialog factory on each injection that needs a loading dialog. Nothing in this
   * class keeps the dialog, so whether activities share one depends only on the module.
   */
  private final ActivityModule activityModule;

  /**
   * Only stores the two dependencies and does no work. Null checks have already been done by the
   * Builder setters and build(), so this constructor does not repeat them.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.activityModule = activityModuleParam;
  }

  /**
   * Returns an empty Builder. Both activityModule(...) and applicationComponent(...) must be
   * called on it before build(), or build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. EnvironmentActivity and the three Gas* real-time/history
   * activities each receive their own instance, not a shared one. If the application component
   * returns a null API service, checkNotNull throws a NullPointerException carrying the quoted
   * message instead of handing null to the presenter.
   */
  private EnvironmentPresenter getEnvironmentPresenter() {
    return new EnvironmentPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a separate PersonPresenter for each of the four person screens (PersonActivity,
   * PersonLeaderActivity, PersonRealTimeStatisticsActivity, PersonHistoryDataActivity). State held
   * in one of them is not seen by the others. A null API service fails here with a
   * NullPointerException.
   */
  private PersonPresenter getPersonPresenter() {
    return new PersonPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by SafeMonitorActivity, TranslateActivity, GasFocusActivity and AbnomalInfoActivity. Each
   * call returns a fresh presenter wrapping the current API service from the application
   * component.
   */
  private SafeMonitorPresenter getSafeMonitorPresenter() {
    return new SafeMonitorPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only OrganizationTreeActivity uses this presenter. The activity also gets shared preferences,
   * injected separately in its helper.
   */
  private OrganizationTreePresenter getOrganizationTreePresenter() {
    return new OrganizationTreePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves HydrologyActivity alone. The real-time hydrology curve screen uses a different
   * presenter class, built by getHydrologyRealTimeCurvePresenter.
   */
  private HydrologyPresenter getHydrologyPresenter() {
    return new HydrologyPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared as a type by CurveActivity and CurveWebActivity, but each of them gets its own instance
   * from a separate call.
   */
  private CurvePresenter getCurvePresenter() {
    return new CurvePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike most getters here, this one goes through ReportListPresenter_Factory's static
   * newReportListPresenter instead of calling the constructor directly. The null check on the API
   * service still happens first, so a null service never reaches the factory.
   */
  private ReportListPresenter getReportListPresenter() {
    return ReportListPresenter_Factory.newReportListPresenter(Preconditions.checkNotNull(
        applicationComponent.getApiService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built through AutomationPresenter_Factory, with the same null-checked API service as the other
   * presenters. A fresh instance is made for each AutomationActivity injection.
   */
  private AutomationPresenter getAutomationPresenter() {
    return AutomationPresenter_Factory.newAutomationPresenter(Preconditions.checkNotNull(
        applicationComponent.getApiService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs both GasRealTimeCurveActivity and GasRealTimeCurveWebActivity, one new presenter per
   * injection.
   */
  private GasRealTimeCurvePresenter getGasRealTimeCurvePresenter() {
    return new GasRealTimeCurvePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HydrologyRealTimeCurveActivity. Its only input is the API service, checked for
   * null before the constructor runs.
   */
  private HydrologyRealTimeCurvePresenter getHydrologyRealTimeCurvePresenter() {
    return new HydrologyRealTimeCurvePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds SensorTypeTreeActivity, which receives a presenter and a dialog but no shared
   * preferences.
   */
  private SensorTypeTreePresenter getSensorTypeTreePresenter() {
    return new SensorTypeTreePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The third presenter made through a *_Factory helper rather than its constructor. It is
   * consumed only by VideoMenuActivity; the other two video screens get just the API service and
   * no presenter.
   */
  private VideoPresenter getVideoPresenter() {
    return VideoPresenter_Factory.newVideoPresenter(Preconditions.checkNotNull(
        applicationComponent.getApiService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public overload here does nothing but call its private helper, ignoring the helper's
   * return value. The overload Java picks is decided by the activity's static type, so passing an
   * activity through a supertype reference would not reach these methods.
   */
  @Override
  public void inject(EnvironmentActivity activity) {
    injectEnvironmentActivity(activity);
  }

  @Override
  public void inject(PersonActivity activity) {
    injectPersonActivity(activity);
  }

  @Override
  public void inject(PersonLeaderActivity activity) {
    injectPersonLeaderActivity(activity);
  }

  @Override
  public void inject(SafeMonitorActivity activity) {
    injectSafeMonitorActivity(activity);
  }

  @Override
  public void inject(TranslateActivity activity) {
    injectTranslateActivity(activity);
  }

  @Override
  public void inject(OrganizationTreeActivity activity) {
    injectOrganizationTreeActivity(activity);
  }

  @Override
  public void inject(HydrologyActivity activity) {
    injectHydrologyActivity(activity);
  }

  @Override
  public void inject(CurveActivity activity) {
    injectCurveActivity(activity);
  }

  @Override
  public void inject(ReportListActivity activity) {
    injectReportListActivity(activity);
  }

  @Override
  public void inject(AutomationActivity activity) {
    injectAutomationActivity(activity);
  }

  /**
   * LoginActivity gets the API service directly, with no presenter, plus a loading dialog and
   * shared preferences.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(PersonRealTimeStatisticsActivity activity) {
    injectPersonRealTimeStatisticsActivity(activity);
  }

  @Override
  public void inject(GasRealTimeTransportStatusActivity activity) {
    injectGasRealTimeTransportStatusActivity(activity);
  }

  @Override
  public void inject(GasRealTimeExceptionActivity activity) {
    injectGasRealTimeExceptionActivity(activity);
  }

  @Override
  public void inject(GasHistoryAccumulativeActivity activity) {
    injectGasHistoryAccumulativeActivity(activity);
  }

  @Override
  public void inject(GasRealTimeCurveActivity activity) {
    injectGasRealTimeCurveActivity(activity);
  }

  @Override
  public void inject(HydrologyRealTimeCurveActivity activity) {
    injectHydrologyRealTimeCurveActivity(activity);
  }

  @Override
  public void inject(SensorTypeTreeActivity activity) {
    injectSensorTypeTreeActivity(activity);
  }

  @Override
  public void inject(SecondMenuActivity activity) {
    injectSecondMenuActivity(activity);
  }

  @Override
  public void inject(VideoMenuActivity activity) {
    injectVideoMenuActivity(activity);
  }

  @Override
  public void inject(PersonHistoryDataActivity activity) {
    injectPersonHistoryDataActivity(activity);
  }

  @Override
  public void inject(CurveWebActivity activity) {
    injectCurveWebActivity(activity);
  }

  @Override
  public void inject(GasRealTimeCurveWebActivity activity) {
    injectGasRealTimeCurveWebActivity(activity);
  }

  @Override
  public void inject(GasFocusActivity activity) {
    injectGasFocusActivity(activity);
  }

  @Override
  public void inject(AbnomalInfoActivity activity) {
    injectAbnomalInfoActivity(activity);
  }

  /**
   * PreviewActivity is one of only two targets, with NewLiveActivity, that get no loading dialog.
   * Its helper sets just the API service.
   */
  @Override
  public void inject(PreviewActivity activity) {
    injectPreviewActivity(activity);
  }

  @Override
  public void inject(NewLiveActivity activity) {
    injectNewLiveActivity(activity);
  }

  /**
   * Sets the presenter first and then the dialog. Each setter is independent, so the order has no
   * effect unless a step throws. In that case fields set earlier stay set and the rest stay unset.
   * The returned instance is the same object passed in.
   */
  private EnvironmentActivity injectEnvironmentActivity(EnvironmentActivity instance) {
    EnvironmentActivity_MembersInjector.injectMPresenter(instance, getEnvironmentPresenter());
    // The dialog factory is asked afresh on every injection with the stored module. The field is
    // named mDialog on this activity, whereas some others use mLoadingDialog, so each helper must
    // call the injector method that matches its activity.
    EnvironmentActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * PersonActivity gets the API service both as its own field and, indirectly, inside the
   * presenter. The two come from separate getApiService() calls, so they are the same object only
   * if the application component returns the same instance each time.
   */
  private PersonActivity injectPersonActivity(PersonActivity instance) {
    PersonActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    PersonActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    // The presenter is set last here, after the API service and dialog. If getApiService()
    // returned null, the NullPointerException from the first step would leave the dialog and
    // presenter unset.
    PersonActivity_MembersInjector.injectMPresenter(instance, getPersonPresenter());
    return instance;
  }

  /**
   * Same three fields as PersonActivity, with a presenter of its own, separate from the one any
   * PersonActivity instance holds.
   */
  private PersonLeaderActivity injectPersonLeaderActivity(PersonLeaderActivity instance) {
    PersonLeaderActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    PersonLeaderActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    PersonLeaderActivity_MembersInjector.injectMPresenter(instance, getPersonPresenter());
    return instance;
  }

  /**
   * The safe-monitor helpers (this one, TranslateActivity, GasFocusActivity, AbnomalInfoActivity)
   * all follow the same two-step presenter-then-dialog pattern.
   */
  private SafeMonitorActivity injectSafeMonitorActivity(SafeMonitorActivity instance) {
    SafeMonitorActivity_MembersInjector.injectMPresenter(instance, getSafeMonitorPresenter());
    SafeMonitorActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  private TranslateActivity injectTranslateActivity(TranslateActivity instance) {
    TranslateActivity_MembersInjector.injectMPresenter(instance, getSafeMonitorPresenter());
    TranslateActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * OrganizationTreeActivity additionally receives shared preferences, null-checked against the
   * application component like the API service. A null result throws before assignment, leaving
   * the presenter and dialog already set.
   */
  private OrganizationTreeActivity injectOrganizationTreeActivity(OrganizationTreeActivity instance) {
    OrganizationTreeActivity_MembersInjector.injectMPresenter(instance, getOrganizationTreePresenter());
    OrganizationTreeActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    OrganizationTreeActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private HydrologyActivity injectHydrologyActivity(HydrologyActivity instance) {
    HydrologyActivity_MembersInjector.injectMPresenter(instance, getHydrologyPresenter());
    HydrologyActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  private CurveActivity injectCurveActivity(CurveActivity instance) {
    CurveActivity_MembersInjector.injectMPresenter(instance, getCurvePresenter());
    CurveActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * ReportListActivity's dialog field is mLoadingDialog, so this helper uses injectMLoadingDialog
   * rather than injectMDialog.
   */
  private ReportListActivity injectReportListActivity(ReportListActivity instance) {
    ReportListActivity_MembersInjector.injectMPresenter(instance, getReportListPresenter());
    ReportListActivity_MembersInjector.injectMLoadingDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    ReportListActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors the report-list helper: presenter, mLoadingDialog and shared preferences, in that
   * order.
   */
  private AutomationActivity injectAutomationActivity(AutomationActivity instance) {
    AutomationActivity_MembersInjector.injectMPresenter(instance, getAutomationPresenter());
    AutomationActivity_MembersInjector.injectMLoadingDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    AutomationActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * LoginActivity takes no presenter. Its helper calls the application component twice, once for
   * the API service and once for shared preferences, and either call can throw a
   * NullPointerException on a null result.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectMLoadingDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    LoginActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MainActivity is filled in a different order from the others: shared preferences, then API
   * service, then dialog. With a null API service, the preferences would already be set when the
   * exception is thrown.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Statistics screen for people. It reuses PersonPresenter, but gets a new instance, and has no
   * direct API service field.
   */
  private PersonRealTimeStatisticsActivity injectPersonRealTimeStatisticsActivity(
      PersonRealTimeStatisticsActivity instance) {
    PersonRealTimeStatisticsActivity_MembersInjector.injectMPresenter(instance, getPersonPresenter());
    PersonRealTimeStatisticsActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * The first of three gas screens that reuse EnvironmentPresenter. Each builds its own presenter
   * on injection, so any data loaded by EnvironmentActivity's presenter is not visible here.
   */
  private GasRealTimeTransportStatusActivity injectGasRealTimeTransportStatusActivity(
      GasRealTimeTransportStatusActivity instance) {
    GasRealTimeTransportStatusActivity_MembersInjector.injectMPresenter(
        instance, getEnvironmentPresenter());
    GasRealTimeTransportStatusActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  private GasRealTimeExceptionActivity injectGasRealTimeExceptionActivity(
      GasRealTimeExceptionActivity instance) {
    GasRealTimeExceptionActivity_MembersInjector.injectMPresenter(
        instance, getEnvironmentPresenter());
    GasRealTimeExceptionActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Last of the EnvironmentPresenter users. The pattern is the same: a new presenter plus the
   * module's dialog.
   */
  private GasHistoryAccumulativeActivity injectGasHistoryAccumulativeActivity(
      GasHistoryAccumulativeActivity instance) {
    GasHistoryAccumulativeActivity_MembersInjector.injectMPresenter(
        instance, getEnvironmentPresenter());
    GasHistoryAccumulativeActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Curve screen for gas readings. It gets a GasRealTimeCurvePresenter, distinct from the
   * CurvePresenter used by the safe-monitor curve screens.
   */
  private GasRealTimeCurveActivity injectGasRealTimeCurveActivity(GasRealTimeCurveActivity instance) {
    GasRealTimeCurveActivity_MembersInjector.injectMPresenter(
        instance, getGasRealTimeCurvePresenter());
    GasRealTimeCurveActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Hydrology curve screen, paired with its own presenter type and the standard dialog.
   */
  private HydrologyRealTimeCurveActivity injectHydrologyRealTimeCurveActivity(
      HydrologyRealTimeCurveActivity instance) {
    HydrologyRealTimeCurveActivity_MembersInjector.injectMPresenter(
        instance, getHydrologyRealTimeCurvePresenter());
    HydrologyRealTimeCurveActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  private SensorTypeTreeActivity injectSensorTypeTreeActivity(SensorTypeTreeActivity instance) {
    SensorTypeTreeActivity_MembersInjector.injectMPresenter(instance, getSensorTypeTreePresenter());
    SensorTypeTreeActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * SecondMenuActivity gets no presenter, only the null-checked API service and a dialog.
   */
  private SecondMenuActivity injectSecondMenuActivity(SecondMenuActivity instance) {
    SecondMenuActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    SecondMenuActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * The only video screen with a presenter and shared preferences. Its dialog field is
   * mLoadingDialog, like the login, report and automation screens.
   */
  private VideoMenuActivity injectVideoMenuActivity(VideoMenuActivity instance) {
    VideoMenuActivity_MembersInjector.injectMPresenter(instance, getVideoPresenter());
    VideoMenuActivity_MembersInjector.injectMLoadingDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    VideoMenuActivity_MembersInjector.injectMSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like PersonActivity and PersonLeaderActivity, it receives the API service both directly and
   * through a fresh PersonPresenter, set last.
   */
  private PersonHistoryDataActivity injectPersonHistoryDataActivity(
      PersonHistoryDataActivity instance) {
    PersonHistoryDataActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    PersonHistoryDataActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    PersonHistoryDataActivity_MembersInjector.injectMPresenter(instance, getPersonPresenter());
    return instance;
  }

  /**
   * Web variant of the curve screen. It gets its own CurvePresenter rather than sharing one with
   * CurveActivity.
   */
  private CurveWebActivity injectCurveWebActivity(CurveWebActivity instance) {
    CurveWebActivity_MembersInjector.injectMPresenter(instance, getCurvePresenter());
    CurveWebActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Web variant of the gas curve screen, given a fresh GasRealTimeCurvePresenter.
   */
  private GasRealTimeCurveWebActivity injectGasRealTimeCurveWebActivity(
      GasRealTimeCurveWebActivity instance) {
    GasRealTimeCurveWebActivity_MembersInjector.injectMPresenter(
        instance, getGasRealTimeCurvePresenter());
    GasRealTimeCurveWebActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Reuses SafeMonitorPresenter as a type, with a new instance per injection.
   */
  private GasFocusActivity injectGasFocusActivity(GasFocusActivity instance) {
    GasFocusActivity_MembersInjector.injectMPresenter(instance, getSafeMonitorPresenter());
    GasFocusActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  /**
   * Last of the SafeMonitorPresenter users, with the same presenter-then-dialog steps.
   */
  private AbnomalInfoActivity injectAbnomalInfoActivity(AbnomalInfoActivity instance) {
    AbnomalInfoActivity_MembersInjector.injectMPresenter(instance, getSafeMonitorPresenter());
    AbnomalInfoActivity_MembersInjector.injectMDialog(
        instance, ActivityModule_ProvideZLoadingDialogFactory.proxyProvideZLoadingDialog(activityModule));
    return instance;
  }

  private PreviewActivity injectPreviewActivity(PreviewActivity instance) {
    PreviewActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like PreviewActivity, NewLiveActivity receives only the API service and no dialog or
   * presenter. A null service throws before anything is assigned.
   */
  private NewLiveActivity injectNewLiveActivity(NewLiveActivity instance) {
    NewLiveActivity_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required dependencies before a component can exist. Setters may be called in
   * any order and repeated; the last value passed wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException, so a missing module is caught at the
     * call site rather than later in build() or during injection.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same immediate null rejection as activityModule(...). The stored component supplies every
     * API service and shared-preferences instance handed out later.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the missing class if either setter was never
     * called. It checks the module first, so when both are missing, only the module is reported.
     * Each call creates a new component around the same two stored references.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
