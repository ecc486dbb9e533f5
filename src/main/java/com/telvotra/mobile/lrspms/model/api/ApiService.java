/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds the implementation,
 * and each method becomes one request whose reply is parsed into the declared type and delivered
 * through an RxJava Observable. Methods marked FormUrlEncoded send their Field arguments as a form
 * body, while GET methods append their Query arguments to the URL. The interface holds no state;
 * the paths are relative, so they resolve against whatever base URL the Retrofit instance was
 * built with. Many parameters are plain Strings passed by position, so a caller must follow each
 * method's own parameter order exactly.
 */
package com.telvotra.mobile.lrspms.model.api;

import com.telvotra.mobile.lrspms.model.bean.AbnomalInfo;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.model.bean.GasFocus;
import com.telvotra.mobile.lrspms.model.bean.GasHistoryAccumulative;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeException;
import com.telvotra.mobile.lrspms.model.bean.GasRealTimeTransportStatus;
import com.telvotra.mobile.lrspms.model.bean.HydrologyHistoryResult;
import com.telvotra.mobile.lrspms.model.bean.HydrologyRealTimeResult;
import com.telvotra.mobile.lrspms.model.bean.HydrologySensor;
import com.telvotra.mobile.lrspms.model.bean.LeaderRealTimeResult;
import com.telvotra.mobile.lrspms.model.bean.LocationChangeHistory;
import com.telvotra.mobile.lrspms.model.bean.LoginOutResult;
import com.telvotra.mobile.lrspms.model.bean.LoginResult;
import com.telvotra.mobile.lrspms.model.bean.MethaneDailyReportResult;
import com.telvotra.mobile.lrspms.model.bean.MethaneOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.PersonDepartment;
import com.telvotra.mobile.lrspms.model.bean.PersonHistory;
import com.telvotra.mobile.lrspms.model.bean.PersonOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.PersonRealTimeStatistics;
import com.telvotra.mobile.lrspms.model.bean.PublicKey;
import com.telvotra.mobile.lrspms.model.bean.RespList;
import com.telvotra.mobile.lrspms.model.bean.RespObject;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorExceptionResult;
import com.telvotra.mobile.lrspms.model.bean.SafeMonitorResult;
import com.telvotra.mobile.lrspms.model.bean.ScheduleReport;
import com.telvotra.mobile.lrspms.model.bean.StaticsDailyReportResult;
import com.telvotra.mobile.lrspms.model.bean.StatisticsOnlineResult;
import com.telvotra.mobile.lrspms.model.bean.SysMenu;
import com.telvotra.mobile.lrspms.model.bean.TransmitStatus;
import com.telvotra.mobile.lrspms.model.bean.UserInfo;
import com.telvotra.mobile.lrspms.ui.industrialvideo.videobean.ChannelUrlRespose;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.texy.treeview.TreeNode;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ApiService
 *
 */

public interface ApiService {

    /**
     * Sends the login name and password as plain form fields and parses the reply as a
     * LoginResult.
     */
    @FormUrlEncoded
    @POST("phoneLogin")
    Observable<LoginResult> phoneLogin(@Field("loginName") String username, @Field("password") String password);

    /**
     * Sends one pre-built string as the only form field; how that string is produced is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("phoneLoginEncrypt")
    Observable<LoginResult> phoneLoginEncrypt(@Field("encryptString") String encryptString);

    /**
     * Plain GET with no parameters, parsed into a PublicKey.
     */
    @GET("getPublicKey")
    Observable<PublicKey> getPublicKey();


    /**
     * Uses the same path as phoneLogin but sends the fields "loginname" and "ppassword" and parses the
     * reply as RespObject<UserInfo>, so the two login calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("phoneLogin")
    Observable<RespObject<UserInfo>> login(@Field("loginname") String username, @Field("ppassword") String password);

    /**
     * Passes the isSyn flag as a query parameter, so true or false becomes part of the URL.
     */
    @GET("systemController/sysUser/sysDept/list")
    Observable<List<TreeNode>> queryOrganization(@Query("isSyn") boolean isSyn);

    /**
     * Unlike queryOrganization, this sends isSyn in a form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("systemController/sysUser/sysDept/getzhzdhUrl")
    Observable<List<TreeNode>> getAutomations(@Field("isSyn") boolean isSyn);

    /**
     * The query string is written into the path itself, so isSyn is always false and the caller
     * cannot change it.
     */
    @POST("gasDrainageController/getOrgTree?isSyn=false")
    Observable<List<TreeNode>> queryOrganizationGas();

    /**
     * POST with no arguments, so the request carries no parameters at all.
     */
    @POST("hydrologicalController/getOrgTree")
    Observable<List<TreeNode>> queryOrganizationHydrology();

    /**
     * Same shape as queryOrganizationHydrology, but it calls the safe-monitor controller.
     */
    @POST("safeMonitorController/getOrgTree")
    Observable<List<TreeNode>> queryOrganizationSafeMonitor();

    /**
     * POST with no parameters; the reply is read as a tree of TreeNode items.
     */
    @POST("gasDrainageController/getSensorTypeGLTree")
    Observable<List<TreeNode>> queryGasSensorType();

    /**
     * Uses the same field names as login ("loginname" and "ppassword"), not the "loginName" and
     * "password" that phoneLogin sends.
     */
    @FormUrlEncoded
    @POST("loginOutPhone")
    Observable<LoginOutResult> loginOut(@Field("loginname") String username, @Field("ppassword") String password);

    /**
     * Parameter order here is isImportant, mineIDs, sensorTypes, status, search.
     * queryEnvironmentData takes the same fields in a different order, and since all of them are
     * Strings, a swapped argument still compiles but sends the wrong value.
     */
    @FormUrlEncoded
    @POST("safeMonitorController/getRealTimeMonitorList")
    Observable<SafeMonitorResult> queryRealTimeData(@Field("isImportant") String isImportant, @Field("mineIDs") String mineIDs, @Field("sensorTypes") String sensorTypes, @Field("status") String status, @Field("search") String search, @Field("page") int page, @Field("rows") int rows);

    /**
     * Same fields as queryRealTimeData, but mineIDs comes first and isImportant fourth; page and
     * rows set which slice of the list comes back.
     */
    @FormUrlEncoded
    @POST("gasDrainageController/getRealTimeMonitorList")
    Observable<MethaneOnlineResult> queryEnvironmentData(@Field("mineIDs") String mineIDs, @Field("sensorTypes") String sensorTypes, @Field("status") String status, @Field("isImportant") String isImportant, @Field("search") String search, @Field("page") int page, @Field("rows") int rows);

    /**
     * GET whose two arguments both go into the URL as departID and searchName.
     */
    @GET("safeMonitorController/getRealTimeTransferStatusList")
    Observable<List<TransmitStatus>> queryTransmitStatusData(@Query("departID") String departID, @Query("searchName") String searchName);

    /**
     * Sends a single sensorType field rather than the plural sensorTypes that the list queries
     * use.
     */
    @FormUrlEncoded
    @POST("safeMonitorController/getRealTimeAbnomalList")
    Observable<SafeMonitorExceptionResult> queryRealTimeExceptionData(@Field("mineIDs") String mineIDs, @Field("sensorType") String sensorType, @Field("warnType") String warnType, @Field("search") String search, @Field("orderType") String orderType, @Field("page") int page, @Field("rows") int rows);

    @GET("safeMonitorController/getSensorTypeTree")
    Observable<List<TreeNode>> querySensorType();

    /**
     * sTime and eTime are passed through as the caller's strings; the method does no date
     * formatting of its own.
     */
    @FormUrlEncoded
    @POST("safeMonitorHistoryController/getSensorChangeHistoryList")
    Observable<RespList<LocationChangeHistory>> querySensorChangeHistoryData(@Field("mineIDs") String mineIDs, @Field("strSensorType") String strSensorType, @Field("search") String search, @Field("sTime") String sTime, @Field("eTime") String eTime, @Field("page") int page, @Field("rows") int rows);

    /**
     * Takes the same parameter list as queryRealTimeExceptionData but calls the gas-drainage
     * controller and parses a RespList.
     */
    @FormUrlEncoded
    @POST("gasDrainageController/getRealTimeAbnomalList")
    Observable<RespList<GasRealTimeException>> queryGasRealTimeExceptions(@Field("mineIDs") String mineIDs, @Field("sensorType") String sensorType, @Field("warnType") String warnType, @Field("search") String search, @Field("orderType") String orderType, @Field("page") int page, @Field("rows") int rows);

    /**
     * Same two fields as queryCurveData; only the controller path differs.
     */
    @FormUrlEncoded
    @POST("gasDrainageHistoryCuverController/getRealTimeDataForCuver")
    Observable<CurveData> queryGasRealTimeCurveData(@Field("mineId") String mineId, @Field("sensorIds") String sensorIds);

    /**
     * Curve data for the sensors in sensorIds, sent as a single string within one mine.
     */
    @FormUrlEncoded
    @POST("historyCuverController/getRealTimeDataForCuver")
    Observable<CurveData> queryCurveData(@Field("mineId") String mineId, @Field("sensorIds") String sensorIds);

    /**
     * The Java parameter mineId is sent under the query name departID.
     */
    @GET("gasDrainageController/getRealTimeTransferStatusList")
    Observable<List<GasRealTimeTransportStatus>> queryGasRealTimeTransportStatus(@Query("departID") String mineId, @Query("searchName") String searchName);

    /**
     * Paged history query bounded by the sTime and eTime strings.
     */
    @FormUrlEncoded
    @POST("CumulantController/GetCumulantLS")
    Observable<RespList<GasHistoryAccumulative>> queryGasHistoryAccumulatives(@Field("mineId") String mineId, @Field("sTime") String sTime, @Field("eTime") String eTime, @Field("page") int page, @Field("rows") int rows);

    /**
     * The filters name, maxVal and minVal go out as strings next to the time range and the paging
     * fields.
     */
    @FormUrlEncoded
    @POST("HydrologicalRealTimeDataController/getHydrologicalRealTimeDataHisList")
    Observable<HydrologyHistoryResult> queryHydrologyHistories(@Field("mineId") String mineId, @Field("sTime") String sTime, @Field("eTime") String eTime, @Field("name") String name, @Field("maxVal") String maxVal, @Field("minVal") String minVal, @Field("page") int page, @Field("rows") int rows);

    /**
     * The Java parameter mineId is sent as the form field stationIDs, so it carries whatever the
     * server expects under that name.
     */
    @FormUrlEncoded
    @POST("HydrologicalRealTimeCurveController/getRealTimeDataForCuver")
    Observable<List<HydrologySensor>> queryHydrologyRealTimeCurveData(@Field("stationIDs") String mineId, @Field("type") String type);

    /**
     * Paged real-time list for one mine, with no other filters.
     */
    @FormUrlEncoded
    @POST("HydrologicalRealTimeDataController/getHydrologicalRealTimeDataList")
    Observable<HydrologyRealTimeResult> queryHydrologyRealTimes(@Field("mineId") String mineId, @Field("page") int page, @Field("rows") int rows);

    /**
     * dateTime picks the report day; the request is otherwise shaped like
     * queryMethaneDailyReportData.
     */
    @FormUrlEncoded
    @POST("safeMonitorDailyReportsController/getSimulationStatisticDailyReport")
    Observable<StaticsDailyReportResult> queryStaticsDailyReportData(@Field("mineIDs") String mineIDs, @Field("sensorTypes") String sensorTypes, @Field("dateTime") String dateTime, @Field("page") int page, @Field("rows") int rows);

    /**
     * Identical parameters to queryStaticsDailyReportData but sent to the gas-drainage report
     * controller.
     */
    @FormUrlEncoded
    @POST("gasDrainageDailyReportsController/getSimulationStatisticDailyReport")
    Observable<MethaneDailyReportResult> queryMethaneDailyReportData(@Field("mineIDs") String mineIDs, @Field("sensorTypes") String sensorTypes, @Field("dateTime") String dateTime, @Field("page") int page, @Field("rows") int rows);

    /**
     * Returns the departments for the given mines as a flat list.
     */
    @FormUrlEncoded
    @POST("persionLocationController/getDepartmentCombox")
    Observable<List<PersonDepartment>> queryPersonDepartmentDatas(@Field("mineIDs") String mineIDs);

    /**
     * Nine positional arguments; onlineTime is a long sent as the form field "time", and the
     * remaining filters are strings.
     */
    @FormUrlEncoded
    @POST("UnderGroundPeopleRT/GetRealTimeDataList")
    Observable<PersonOnlineResult> queryPersonOnlineData(@Field("mineIDs") String mineIDs, @Field("state") String state, @Field("relation") String relation, @Field("fz") String fz, @Field("bm") String bm, @Field("searchName") String searchName, @Field("time") long onlineTime, @Field("page") int page, @Field("rows") int rows);

    /**
     * Each map entry becomes one form field named by its key; Retrofit rejects null keys or
     * values, so the caller must leave absent filters out of the map.
     */
    @FormUrlEncoded
    @POST("PersonInWellStatisticController/GetPersonInWellStatistic")
    Observable<RespList<PersonHistory>> queryPersonHistoryData(@FieldMap Map<String, Object> params);

    /**
     * Free-form parameters go in the map, so the field names are decided entirely by the caller.
     */
    @FormUrlEncoded
    @POST("realtimeCuverController/getRealTimeDataForCuverForNew")
    Observable<CurveData> queryCurveDataNew(@FieldMap Map<String, Object> params);

    /**
     * Same map-based form as queryCurveDataNew, sent to the gas curve controller.
     */
    @FormUrlEncoded
    @POST("gasRealtimeCuverController/getRealTimeDataForCuverForNew")
    Observable<CurveData> queryGasCurveDataNew(@FieldMap Map<String, Object> params);


    /**
     * Detail lookup for one sensor; it sends the singular mineID, not mineIDs.
     */
    @FormUrlEncoded
    @POST("safeMonitorController/getRealTimeAbnomalInfo")
    Observable<AbnomalInfo> queryAbnomalInfo(@Field("mineID") String mineID, @Field("sensorID") String sensorID);

    /**
     * Despite the name, this calls the safe-monitor controller; it takes ten positional arguments,
     * with minValue and maxValue as strings and repRowsPerCol as an int.
     */
    @FormUrlEncoded
    @POST("safeMonitorController/getRealTimeMonitorListWas")
    Observable<RespList<GasFocus>> queryGasFocus(@Field("mineIDs") String mineIDs, @Field("sensorTypes") String sensorTypes, @Field("search") String search, @Field("page") int page, @Field("rows") int rows, @Field("status") String status, @Field("isImportant") String isImportant, @Field("repRowsPerCol") int repRowsPerCol, @Field("minValue") String minValue, @Field("maxValue") String maxValue);

    /**
     * GET with no parameters, returning a list of statistics rows.
     */
    @GET("personnelRealTimeStatisticsController/personnelRealTimeStatisticsList")
    Observable<List<PersonRealTimeStatistics>> queryPersonRealTimeStatistics();

    /**
     * onlyIncludeAccessed is sent as a boolean query parameter next to search.
     */
    @GET("safeMonitorController/getRealTimeStatisticsList")
    Observable<StatisticsOnlineResult> queryStatisticsOnlineData(@Query("search") String search, @Query("onlyIncludeAccessed") boolean onlyIncludeAccessed);

    /**
     * This overload posts to the path with no body; the overload below posts to the same path with
     * an id field.
     */
    @POST("sysRight/list/findAllSysRight")
    Observable<List<SysMenu>> querySysMenu();

    /**
     * Same path and reply type as the no-argument overload, but it sends the id form field.
     */
    @FormUrlEncoded
    @POST("sysRight/list/findAllSysRight")
    Observable<List<SysMenu>> querySysMenu(@Field("id") String id);

    /**
     * Works like queryOrganization, sending isSyn in the query string, but calls the
     * person-location controller.
     */
    @GET("persionLocationController/getOrgTree")
    Observable<List<TreeNode>> queryOrganizationPerson(@Query("isSyn") boolean isSyn);

    /**
     * The Java parameter search is sent as the form field personName.
     */
    @FormUrlEncoded
    @POST("leaderRealDataController/getLeaderRealData")
    Observable<LeaderRealTimeResult> queryLeaderRealTimeData(@Field("mineIds") String mineIds, @Field("personName") String search, @Field("page") int page, @Field("rows") int rows);

    /**
     * Sends userId as the field id; getScheduleReportsSyeMenu builds exactly the same request.
     */
    @FormUrlEncoded
    @POST("sysRight/30/findAllSysRight")
    Observable<List<ScheduleReport>> getScheduleReports(@Field("id") String userId);

    /**
     * Same path, field name and return type as getScheduleReports; only the Java parameter name
     * differs.
     */
    @FormUrlEncoded
    @POST("sysRight/30/findAllSysRight")
    Observable<List<ScheduleReport>> getScheduleReportsSyeMenu(@Field("id") String id);
    /**
     * 获取播放树
     */
    @FormUrlEncoded
    @POST("IndustryVideoShowController/getPlayTreeGroupList")
    Observable<List<TreeNode>> getVideoMenus(@Field("id") String id);

    /**
     * 获取播放地址
     */
    @FormUrlEncoded
    @POST("IndustryVideoShowController/getPlayUrl")
    Observable<ChannelUrlRespose> getPlayUrl(@Field("streamType") int streamType, @Field("protocol") String protocol, @Field("cameraIndexCode") String cameraIndexCode, @Field("expand") String expand);

}
