/*
 * Answers the app's server calls from the shared StubData: the constructor maps each request path
 * to a handler, handles tells whether a path has one, and reply runs it, looking the route up
 * without a check, so callers test handles first. Each handler filters the data by the request's
 * fields, where a comma list of ids or an empty search means no filter, and builds its reply as
 * maps and lists with the keys the app's beans read. Times are derived from the request's now, cut
 * to the whole minute, minus the minute offsets stored in the data, and samples are read from each
 * series at the sensor or hydrology step. The organisation, transmission and statistics replies
 * are built from one recursive walk of the departments that keeps only branches holding a matching
 * mine. Most row lists go through list, which reports the full count and returns only the
 * requested page.
 */
package com.telvotra.mobile.lrspms.server;

import com.telvotra.mobile.lrspms.server.StubData.Dept;
import com.telvotra.mobile.lrspms.server.StubData.Mine;
import com.telvotra.mobile.lrspms.server.StubData.Person;
import com.telvotra.mobile.lrspms.server.StubData.Sensor;
import com.telvotra.mobile.lrspms.server.StubData.Station;
import com.telvotra.mobile.lrspms.server.StubData.Type;
import com.telvotra.mobile.lrspms.server.StubServer.Req;

import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.telvotra.mobile.lrspms.server.StubServer.map;

/**
 * The ApiService calls of the server stand-in (StubServer), each computed from the data and the
 * request's fields. Reply keys are the Java field names of the app's beans (Gson's default).
 */
final class StubApi {

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final long MINUTE = 60000L;

    private final StubData mData;
    private final Map<String, Function<Req, Object>> mRoutes = new HashMap<>();

    StubApi(StubData data) {
        mData = data;
        mRoutes.put("systemController/sysUser/sysDept/list", r -> orgTree(null));
        mRoutes.put("safeMonitorController/getOrgTree", r -> orgTree("safe"));
        mRoutes.put("gasDrainageController/getOrgTree", r -> orgTree("gas"));
        mRoutes.put("hydrologicalController/getOrgTree", r -> orgTree("hydro"));
        mRoutes.put("persionLocationController/getOrgTree", r -> orgTree("person"));
        mRoutes.put("safeMonitorController/getSensorTypeTree", r -> typeTree(mData.sensorTypes.get("safe")));
        mRoutes.put("gasDrainageController/getSensorTypeGLTree", r -> typeTree(mData.sensorTypes.get("gas")));
        mRoutes.put("systemController/sysUser/sysDept/getzhzdhUrl", r -> automationTree(mData.automation));
        mRoutes.put("sysRight/list/findAllSysRight", r -> menus(r, null));
        mRoutes.put("sysRight/30/findAllSysRight", r -> menus(r, "30"));
        mRoutes.put("safeMonitorController/getRealTimeMonitorList", this::safeRealTime);
        mRoutes.put("safeMonitorController/getRealTimeMonitorListWas", r -> list(sensorRows("safe", r), r));
        mRoutes.put("gasDrainageController/getRealTimeMonitorList", r -> list(sensorRows("gas", r), r));
        mRoutes.put("safeMonitorController/getRealTimeAbnomalList", this::safeExceptions);
        mRoutes.put("gasDrainageController/getRealTimeAbnomalList",
                r -> list(exceptionRows(sensors("gas", r, "sensorType", "warnType", true), r), r));
        mRoutes.put("safeMonitorController/getRealTimeAbnomalInfo", this::abnormalInfo);
        mRoutes.put("safeMonitorController/getRealTimeTransferStatusList", r -> transferTree("safe", r));
        mRoutes.put("gasDrainageController/getRealTimeTransferStatusList", r -> transferTree("gas", r));
        mRoutes.put("safeMonitorController/getRealTimeStatisticsList", this::statisticsOnline);
        mRoutes.put("safeMonitorHistoryController/getSensorChangeHistoryList", this::locationChanges);
        mRoutes.put("historyCuverController/getRealTimeDataForCuver", r -> curve("safe", r, ""));
        mRoutes.put("gasDrainageHistoryCuverController/getRealTimeDataForCuver", r -> curve("gas", r, ""));
        mRoutes.put("realtimeCuverController/getRealTimeDataForCuverForNew", r -> curve("safe", r, r.p("cuverType")));
        mRoutes.put("gasRealtimeCuverController/getRealTimeDataForCuverForNew", r -> curve("gas", r, r.p("cuverType")));
        mRoutes.put("safeMonitorDailyReportsController/getSimulationStatisticDailyReport", r -> dailyReport("safe", r));
        mRoutes.put("gasDrainageDailyReportsController/getSimulationStatisticDailyReport", r -> dailyReport("gas", r));
        mRoutes.put("CumulantController/GetCumulantLS", this::cumulants);
        mRoutes.put("HydrologicalRealTimeDataController/getHydrologicalRealTimeDataList", this::hydrologyRealTime);
        mRoutes.put("HydrologicalRealTimeDataController/getHydrologicalRealTimeDataHisList", this::hydrologyHistory);
        mRoutes.put("HydrologicalRealTimeCurveController/getRealTimeDataForCuver", this::hydrologyCurve);
        mRoutes.put("persionLocationController/getDepartmentCombox", this::departments);
        mRoutes.put("UnderGroundPeopleRT/GetRealTimeDataList", this::personsOnline);
        mRoutes.put("leaderRealDataController/getLeaderRealData", this::leaders);
        mRoutes.put("PersonInWellStatisticController/GetPersonInWellStatistic", this::personHistory);
        mRoutes.put("personnelRealTimeStatisticsController/personnelRealTimeStatisticsList", r -> personStatistics(r.now));
        mRoutes.put("IndustryVideoShowController/getPlayTreeGroupList", this::videoGroups);
        mRoutes.put("IndustryVideoShowController/getPlayUrl", this::playUrl);
    }

    boolean handles(String path) {
        return mRoutes.containsKey(path);
    }

    /** The reply for an authenticated request, null for an unknown item (answered 404). */
    Object reply(Req req) {
        return mRoutes.get(req.path).apply(req);
    }

    // ---- menus and trees -------------------------------------------------------------------

    /** The children of menu "id" ("" = top level) that the user has rights to; under root only. */
    private Object menus(Req r, String root) {
        String id = r.p("id");
        List<Object> out = new ArrayList<>();
        if (root != null && !mData.isUnder(id, root)) return out;
        for (StubData.Menu m : mData.menus) {
            if (m.pid.equals(id) && mData.hasRight(r.user, m)) {
                out.add(map("id", m.id, "text", m.text, "attributes", map("url", m.url)));
            }
        }
        return out;
    }

    /** The organisation tree of a system's mines (null = all), as TreeNodes. */
    private Object orgTree(String sys) {
        return deptTrees(sys, m -> true,
                (d, children) -> map("id", d.id, "text", d.text, "attributes", map("mineId", ""), "children", children),
                m -> map("id", m.dept, "text", m.name, "mineStatus", mineStatus(m, sys == null ? "safe" : sys),
                        "attributes", map("mineId", m.id), "children", new ArrayList<>()));
    }

    /** "断线": system offline; "报警": an abnormal sensor or station (people: over the limit); else "正常". */
    private String mineStatus(Mine m, String sys) {
        if (!m.online(sys)) return "断线";
        boolean alarm = sys.equals("person") && inWell(m, false).size() > m.limitPersons;
        for (Sensor s : mData.sensors) {
            alarm |= s.sys.equals(sys) && s.mine.equals(m.id) && !"0".equals(s.status);
        }
        for (Station s : mData.hydroStations) {
            alarm |= sys.equals("hydro") && s.mine.equals(m.id) && !"0".equals(s.status);
        }
        return alarm ? "报警" : "正常";
    }

    /**
     * The department trees (roots = depts without parent) down to the mines of system sys (null =
     * any) that keep accepts; departments left without mines are dropped.
     */
    private List<Object> deptTrees(String sys, Predicate<Mine> keep,
            BiFunction<Dept, List<Map<String, Object>>, Map<String, Object>> group, Function<Mine, Map<String, Object>> leaf) {
        List<Object> roots = new ArrayList<>();
        for (Dept d : mData.depts) {
            if (d.pid.isEmpty()) {
                Map<String, Object> root = deptTree(d, sys, keep, group, leaf);
                if (root != null) roots.add(root);
            }
        }
        return roots;
    }

    private Map<String, Object> deptTree(Dept dept, String sys, Predicate<Mine> keep,
            BiFunction<Dept, List<Map<String, Object>>, Map<String, Object>> group, Function<Mine, Map<String, Object>> leaf) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Dept d : mData.depts) {
            if (d.pid.equals(dept.id)) {
                Map<String, Object> child = deptTree(d, sys, keep, group, leaf);
                if (child != null) children.add(child);
            }
        }
        for (Mine m : mData.mines) {
            if (m.company.equals(dept.id) && (sys == null || m.systems.contains(sys)) && keep.test(m)) {
                children.add(leaf.apply(m));
            }
        }
        return children.isEmpty() ? null : group.apply(dept, children);
    }

    /** True when the mine is "id" (mine or department id) or lies in department "id". */
    private boolean inDept(Mine m, String id) {
        if (m.id.equals(id) || m.dept.equals(id)) return true;
        for (Dept d = mData.dept(m.company); d != null; d = mData.dept(d.pid)) {
            if (d.id.equals(id)) return true;
        }
        return false;
    }

    private List<Object> typeTree(List<Type> types) {
        List<Object> out = new ArrayList<>();
        for (Type t : types) {
            out.add(map("id", t.id, "text", t.text, "attributes", map(),
                    "children", t.children == null ? new ArrayList<>() : typeTree(t.children)));
        }
        return out;
    }

    /** Pages carry "children": [] (the app sizes it); a node without url nor children has none. */
    private List<Object> automationTree(List<StubData.Node> nodes) {
        List<Object> out = new ArrayList<>();
        for (StubData.Node n : nodes) {
            Map<String, Object> node = map("id", n.id, "text", n.text, "attributes", map("url", n.url == null ? "" : n.url));
            if (n.children != null) node.put("children", automationTree(n.children));
            else if (n.url != null && !n.url.isEmpty()) node.put("children", new ArrayList<>());
            out.add(node);
        }
        return out;
    }

    // ---- safety and gas sensors ------------------------------------------------------------

    /**
     * The sensors of a system filtered by mineIDs, the type and status lists, search, isImportant
     * ("Y" = important only) and minValue/maxValue; abnormal = only sensors not in status "0".
     */
    private List<Sensor> sensors(String sys, Req r, String typeField, String statusField, boolean abnormal) {
        Set<String> mines = ids(r.p("mineIDs")), types = ids(r.p(typeField)), statuses = ids(r.p(statusField));
        Double min = number(r.p("minValue")), max = number(r.p("maxValue"));
        List<Sensor> out = new ArrayList<>();
        for (Sensor s : mData.sensors) {
            double v = StubData.current(s.series);
            if (s.sys.equals(sys) && in(mines, s.mine) && in(types, s.type) && in(statuses, s.status)
                    && (!abnormal || !"0".equals(s.status)) && (!"Y".equals(r.p("isImportant")) || "Y".equals(s.important))
                    && (min == null || v >= min) && (max == null || v <= max)
                    && found(r.p("search"), s.id, s.location, mData.type(s.type).text, mData.mine(s.mine).name)) {
                out.add(s);
            }
        }
        return out;
    }

    private Object safeRealTime(Req r) {
        List<Sensor> found = sensors("safe", r, "sensorTypes", "status", false);
        Map<String, Object> reply = list(sensorRows(found, r.now), r);
        Set<String> mines = new LinkedHashSet<>();
        for (Sensor s : found) mines.add(s.mine);
        boolean online = true;
        for (String m : mines) online &= mData.mine(m).online("safe");
        reply.put("warnCount", count(found, "1"));
        reply.put("faultCount", count(found, "4"));
        reply.put("connectStatusCount", count(found, "8"));
        reply.put("transferMark", online ? 1 : 0);
        reply.put("sensorStatics", found.size());
        return reply;
    }

    private Object safeExceptions(Req r) {
        List<Sensor> found = sensors("safe", r, "sensorType", "warnType", true);
        Map<String, Object> reply = list(exceptionRows(found, r), r);
        reply.put("bJCount", count(found, "1"));
        reply.put("gZCount", count(found, "4"));
        reply.put("zS", found.size());
        return reply;
    }

    private static int count(List<Sensor> sensors, String status) {
        int n = 0;
        for (Sensor s : sensors) n += s.status.equals(status) ? 1 : 0;
        return n;
    }

    private List<Map<String, Object>> sensorRows(String sys, Req r) {
        return sensorRows(sensors(sys, r, "sensorTypes", "status", false), r.now);
    }

    private List<Map<String, Object>> sensorRows(List<Sensor> sensors, long now) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sensor s : sensors) rows.add(sensorRow(s, now));
        return rows;
    }

    /**
     * A real-time row (SafeMonitor, MethaneOnline, GasFocus): the current value is the series' last;
     * time is a long for the gas rows (MethaneOnline) and a text for the safety rows (SafeMonitor).
     */
    private Map<String, Object> sensorRow(Sensor s, long now) {
        Mine mine = mData.mine(s.mine);
        Type t = mData.type(s.type);
        double v = StubData.current(s.series);
        Map<String, Object> row = map("sysDeptID", mine.dept, "mineID", mine.id, "mineName", mine.name,
                "sensorID", s.id, "location", s.location, "sensorType", s.type, "sensorTypeName", t.text,
                "sensorTypeSort", mData.typeSort(s.type), "monitorValue", num(v), "monitorValue1", valueText(t, v),
                "dataType", t.dataType, "dataTypeName", t.digital() ? "开关量" : "模拟量", "dataTypeSort", t.digital() ? 2 : 1,
                "unit", unit(t), "time", s.sys.equals("gas") ? (Object) minute(now) : fmt(minute(now)),
                "status", s.status, "sensorStatusName", mData.statusName(s.status),
                "sensorStatusSort", s.status, "isImportant", s.important, "X", s.x, "Y", s.y, "x", s.x, "y", s.y);
        if (t.limits != null) row.putAll(t.limits);
        return row;
    }

    /**
     * Ongoing abnormal states since "since" minutes, with the series' figures over that time;
     * orderType "2" = newest first, else data order.
     */
    private List<Map<String, Object>> exceptionRows(List<Sensor> sensors, Req r) {
        List<Sensor> sorted = new ArrayList<>(sensors);
        if ("2".equals(r.p("orderType"))) sorted.sort(Comparator.comparingInt(s -> s.since));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sensor s : sorted) {
            Type t = mData.type(s.type);
            long start = minute(r.now) - s.since * MINUTE;
            double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, sum = 0;
            long maxTime = start, minTime = start;
            int n = 0;
            for (long time = start; time <= r.now; time += mData.sensorStepMinutes * MINUTE, n++) {
                double v = StubData.sample(s.series, mData.sensorStepMinutes, r.now, time, t.digital());
                sum += v;
                if (v > max) { max = v; maxTime = time; }
                if (v < min) { min = v; minTime = time; }
            }
            Map<String, Object> row = sensorRow(s, r.now);
            row.putAll(map("time", fmt(start), "warnType", s.status,
                    "warnTypeName", mData.statusName(s.status), "warnTypeSort", Integer.parseInt(s.status),
                    "sTime", fmt(start), "eTime", "", "maxValue", max, "maxValueTime", maxTime,
                    "minValue", min, "minValueTime", minTime, "avgValue", round(sum / n), "sMDuration", r.now - start,
                    "reasonAndMeasuresID", "", "reasonAndMeasuresText", ""));
            rows.add(row);
        }
        return rows;
    }

    /** AbnomalInfo: every field a String ("" where the type has no such limit). */
    private Object abnormalInfo(Req r) {
        Sensor s = mData.sensor(r.p("sensorID"));
        if (s == null || !s.mine.equals(strip(r.p("mineID")))) return null;
        Type t = mData.type(s.type);
        Map<String, Object> info = map("mineID", s.mine, "mineName", mData.mine(s.mine).name, "sensorID", s.id,
                "location", s.location, "dataTypeName", t.digital() ? "开关量" : "模拟量", "sensorTypeName", t.text,
                "unit", unit(t), "monitorValue", valueText(t, StubData.current(s.series)),
                "sensorStatusName", mData.statusName(s.status));
        for (String key : new String[]{"measureMax", "measureMin", "upPowerCutValue", "upPowerRestoreValue", "upWarnValue",
                "upSafeValue", "downWarnValue", "downSafeValue", "downPowerCutValue", "downPowerRestoreValue"}) {
            Double limit = t.limits == null ? null : t.limits.get(key);
            info.put(key, limit == null ? "" : text(limit));
        }
        return info;
    }

    /** CurveData: mnl for analog, kgl for digital sensors, one y entry per mine. */
    private Object curve(String sys, Req r, String cuverType) {
        int range = cuverType.equals("oh") ? 60 : cuverType.equals("fm") ? 5 : cuverType.equals("day") ? 1440 : 30;
        int spacing = cuverType.equals("day") ? 30 : 1;
        Set<String> ids = ids(r.p("sensorIds"));
        String mineId = strip(r.p("mineId"));
        List<Sensor> analog = new ArrayList<>(), digital = new ArrayList<>();
        for (Sensor s : mData.sensors) {
            if (s.sys.equals(sys) && ids.contains(s.id) && (mineId.isEmpty() || s.mine.equals(mineId))) {
                (mData.type(s.type).digital() ? digital : analog).add(s);
            }
        }
        List<Long> times = new ArrayList<>();
        for (long t = minute(r.now) - range * MINUTE; t <= r.now; t += spacing * MINUTE) times.add(t);
        return map("mnl", curveBean(analog, times, r.now), "kgl", curveBean(digital, times, r.now));
    }

    private Map<String, Object> curveBean(List<Sensor> sensors, List<Long> times, long now) {
        if (sensors.isEmpty()) return null;
        List<String> x = new ArrayList<>();
        for (long t : times) x.add(fmt(t));
        Map<String, Map<String, Object>> byMine = new LinkedHashMap<>();
        for (Sensor s : sensors) {
            Type type = mData.type(s.type);
            Map<String, Object> y = byMine.computeIfAbsent(s.mine, m -> map("mineName", mData.mine(m).name,
                    "unit", unit(type), "data", new ArrayList<>()));
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < times.size(); i++) {
                double v = StubData.sample(s.series, mData.sensorStepMinutes, now, times.get(i), type.digital());
                values.add(map("value", listOf(x.get(i), text(v))));
            }
            data(y).add(map("sensorID", s.id, "location", s.location, "monitorValue", values));
        }
        return map("x", x, "y", new ArrayList<>(byMine.values()));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> data(Map<String, Object> y) {
        return (List<Object>) y.get("data");
    }

    /** One row per analog sensor with its figures over the day dateTime (yyyy-MM-dd, "" = today). */
    private Object dailyReport(String sys, Req r) {
        LocalDate day = date(r.p("dateTime"), today(r));
        long start = dayStart(day), end = Math.min(dayStart(day.plusDays(1)) - 1, r.now);
        Set<String> mines = ids(r.p("mineIDs")), types = ids(r.p("sensorTypes"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sensor s : mData.sensors) {
            Type t = mData.type(s.type);
            if (!s.sys.equals(sys) || t.digital() || !in(mines, s.mine) || !in(types, s.type) || start > end) continue;
            Double warn = limit(t, "upWarnValue", "downWarnValue"), cut = limit(t, "upPowerCutValue", "downPowerCutValue");
            boolean down = limit(t, "upWarnValue", null) == null;
            double max = -Double.MAX_VALUE, sum = 0;
            long maxTime = start;
            int n = 0, warnCount = 0, warnSteps = 0, cutCount = 0, cutSteps = 0;
            boolean inWarn = false, inCut = false;
            for (long time = start; time <= end; time += mData.sensorStepMinutes * MINUTE, n++) {
                double v = StubData.sample(s.series, mData.sensorStepMinutes, r.now, time, false);
                sum += v;
                if (v > max) { max = v; maxTime = time; }
                boolean w = warn != null && (down ? v <= warn : v >= warn), c = cut != null && (down ? v <= cut : v >= cut);
                warnCount += w && !inWarn ? 1 : 0;
                warnSteps += w ? 1 : 0;
                cutCount += c && !inCut ? 1 : 0;
                cutSteps += c ? 1 : 0;
                inWarn = w;
                inCut = c;
            }
            Mine mine = mData.mine(s.mine);
            Map<String, Object> row = map("sysDeptID", mine.dept, "mineID", mine.id, "mineName", mine.name,
                    "sensorID", s.id, "location", s.location, "sensorType", t.text, "unit", unit(t),
                    "avgValue", round(sum / n), "maxValue", max, "maxValueTime", fmt(maxTime),
                    "warningCount", warnCount, "warningTime", duration(warnSteps * mData.sensorStepMinutes),
                    "powerCutCount", cutCount, "powerCutTime", duration(cutSteps * mData.sensorStepMinutes),
                    "feedAbnormalCount", 0, "feedAbnormalTime", duration(0), "dateTime", day.toString());
            if (warn != null) row.put("warningThreshold", warn);
            if (cut != null) row.put("powerCutThreshold", cut);
            Double restore = limit(t, "upPowerRestoreValue", "downPowerRestoreValue");
            if (restore != null) row.put("powerRestoreThreshold", restore);
            rows.add(row);
        }
        return list(rows, r);
    }

    private static Double limit(Type t, String up, String down) {
        if (t.limits == null) return null;
        Double v = t.limits.get(up);
        return v != null || down == null ? v : t.limits.get(down);
    }

    /**
     * GasHistoryAccumulative (capitalised keys): per day of sTime..eTime (newest first) and flow
     * sensor (unit per minute) of mineId, the volume of each 6-hour shift; CurrentClass = the day's.
     */
    private Object cumulants(Req r) {
        Set<String> mines = ids(r.p("mineId"));
        LocalDate to = date(r.p("eTime"), today(r)), from = date(r.p("sTime"), today(r).withDayOfMonth(1));
        if (to.isAfter(today(r))) to = today(r);
        int step = mData.sensorStepMinutes;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate day = to; !day.isBefore(from); day = day.minusDays(1)) {
            for (Sensor s : mData.sensors) {
                Type t = mData.type(s.type);
                if (!s.sys.equals("gas") || t.unit == null || !t.unit.endsWith("/min") || !in(mines, s.mine)) continue;
                long start = dayStart(day), last = start;
                double[] shifts = new double[4];
                for (long time = start; time < dayStart(day.plusDays(1)) && time <= r.now; time += step * MINUTE) {
                    shifts[(int) ((time - start) / (360 * MINUTE))] += StubData.sample(s.series, step, r.now, time, false) * step;
                    last = time;
                }
                Mine mine = mData.mine(s.mine);
                rows.add(map("AreaName", mData.dept(mine.company).text, "MineName", mine.name, "SensorID", s.id,
                        "Location", s.location, "MonitoringTime", last,
                        "CurrentClass", round(shifts[0] + shifts[1] + shifts[2] + shifts[3]),
                        "FirstclassValue", round(shifts[0]), "SecondclassValue", round(shifts[1]),
                        "ThirdclassValue", round(shifts[2]), "FourthclassValue", round(shifts[3])));
            }
        }
        return list(rows, r);
    }

    /** LocationChangeHistory rows, newest first, filtered by mines, types, search and dates. */
    private Object locationChanges(Req r) {
        Set<String> mines = ids(r.p("mineIDs")), types = ids(r.p("strSensorType"));
        long from = r.p("sTime").isEmpty() ? Long.MIN_VALUE : dayStart(date(r.p("sTime"), today(r)));
        long to = r.p("eTime").isEmpty() ? Long.MAX_VALUE : dayStart(date(r.p("eTime"), today(r)).plusDays(1));
        List<StubData.Change> changes = new ArrayList<>(mData.locationChanges);
        changes.sort(Comparator.comparingInt(c -> c.minutes));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (StubData.Change c : changes) {
            Sensor s = mData.sensor(c.sensor);
            long time = minute(r.now) - c.minutes * MINUTE;
            if (in(mines, s.mine) && in(types, s.type) && time >= from && time < to
                    && found(r.p("search"), s.id, c.location, c.oldLocation, mData.type(s.type).text)) {
                rows.add(map("mineID", s.mine, "mineName", mData.mine(s.mine).name, "sensorID", s.id,
                        "sensorType", s.type, "sensorTypeName", mData.type(s.type).text, "oldLocation", c.oldLocation,
                        "location", c.location, "changeTime", fmt(time),
                        "changeContent", "位置由“" + c.oldLocation + "”变更为“" + c.location + "”"));
            }
        }
        return list(rows, r);
    }

    /** Transmission status tree (TransmitStatus, GasRealTimeTransportStatus): leaves have no children. */
    private Object transferTree(String sys, Req r) {
        Set<String> depts = ids(r.p("departID"));
        Predicate<Mine> keep = m -> (depts.isEmpty() || depts.stream().anyMatch(d -> inDept(m, d)))
                && found(r.p("searchName"), m.name);
        return deptTrees(sys, keep,
                (d, children) -> map("sysDeptID", d.id, "mineID", "", "mineName", d.text, "iconCls", "icon-folder",
                        "children", children),
                m -> {
                    String last = fmt(minute(r.now) - m.lastMinutes * MINUTE);
                    boolean online = m.online(sys);
                    return map("sysDeptID", m.dept, "mineID", m.id, "mineName", m.name, "iconCls", online ? "icon-ok" : "icon-no",
                            "transmissionStatus", online ? "Y" : "N", "latestConnectionTime", last, "lastTimelastTime", last,
                            "spendTime", m.spendTime, "abnormalTransmissionReason", online ? "" : "网络中断",
                            "breakReason", online ? "" : "网络中断", "dutyOfficerNum", String.valueOf(inWell(m, false).size()),
                            "dutyLeaderNum", String.valueOf(inWell(m, true).size()));
                });
    }

    private static final String[][] STATISTICS = {{"ZC", "0"}, {"BJ", "1"}, {"DD", "2"}, {"GZC", "4"}, {"ZT", "8"},
            {"TJ", "16"}, {"CLC", "32"}, {"BXJ", "64"}, {"FZGZ", "128"}};

    /** StatisticsOnlineResult: rows = [group] whose grandchildren are the mines with sensor counts per status. */
    private Object statisticsOnline(Req r) {
        Set<String> search = ids(r.p("search"));
        boolean accessedOnly = "true".equals(r.p("onlyIncludeAccessed"));
        int[] normal = new int[2];
        List<Object> rows = deptTrees("safe",
                m -> (search.isEmpty() || search.contains(m.id) || search.contains(m.dept) || found(r.p("search"), m.name))
                        && (!accessedOnly || m.online("safe")),
                (d, children) -> map("mineID", d.id, "mineName", d.text, "parentID", d.pid, "sysDeptID", d.id,
                        "deptType", d.pid.isEmpty() ? "group" : "company", "children", children),
                m -> {
                    boolean online = m.online("safe");
                    normal[online ? 0 : 1]++;
                    String last = fmt(minute(r.now) - m.lastMinutes * MINUTE);
                    Map<String, Object> row = map("mineID", m.id, "mineName", m.name, "parentID", m.company,
                            "parentName", mData.dept(m.company).text, "sysDeptID", m.dept, "deptType", "mine",
                            "iconCls", online ? "icon-ok" : "icon-no", "transforStatus", online ? "正常" : "中断",
                            "status", online ? "1" : "0", "isAccessed", online ? "1" : "0", "connectFlag", online ? "1" : "0",
                            "writeFlag", online ? "1" : "0", "lastTime", last, "lastConnectServerTime", last,
                            "lastWriteServerTime", last, "breakReason", online ? "" : "网络中断",
                            "timeDif", m.lastMinutes + "分钟");
                    int total = 0;
                    for (String[] key : STATISTICS) {
                        int n = 0;
                        for (Sensor s : mData.sensors) {
                            n += s.sys.equals("safe") && s.mine.equals(m.id) && s.status.equals(key[1]) ? 1 : 0;
                        }
                        row.put(key[0] + "Nums", n);
                        row.put(key[0].toLowerCase() + "nums", String.valueOf(n));
                        total += n;
                    }
                    row.put("sensorNums", total);
                    return row;
                });
        return map("rows", rows, "normal", normal[0], "breakNum", normal[1]);
    }

    // ---- people ----------------------------------------------------------------------------

    private List<Person> inWell(Mine m, boolean leadersOnly) {
        List<Person> out = new ArrayList<>();
        for (Person p : mData.persons) {
            if (p.mine.equals(m.id) && p.inWell != null && (!leadersOnly || p.leader)) out.add(p);
        }
        return out;
    }

    /** PersonOnline rows: people underground at "time" in mineIDs, by state, relation, fz, bm, searchName. */
    private Object personsOnline(Req r) {
        Set<String> mines = ids(r.p("mineIDs"));
        long at = r.p("time").isEmpty() ? r.now : Long.parseLong(r.p("time"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Person p : mData.persons) {
            if (p.inWell == null || !in(mines, p.mine)) continue;
            long entered = minute(r.now) - p.inWell.minutes * MINUTE;
            String state = p.inWell.minutes > 480 ? "1" : "0";
            if (entered > at || !equalsOrEmpty(r.p("state"), state) || !equalsOrEmpty(r.p("relation"), p.relation)
                    || !equalsOrEmpty(r.p("fz"), p.group) || !equalsOrEmpty(r.p("bm"), p.department)
                    || !found(r.p("searchName"), p.name, p.card)) continue;
            Map<String, Object> row = personRow(p);
            long snap = minute(r.now) - p.inWell.stationMinutes * MINUTE;
            String station = mData.mine(p.mine).stations.get(p.inWell.station);
            row.putAll(map("stationID", p.inWell.station, "stationName", station, "workPlace", station,
                    "timeInWell", entered, "timeOfWell", entered, "timeInStation", snap, "snapTime", snap,
                    "timeLong", r.now - entered, "state", Integer.parseInt(state),
                    "stateName", state.equals("1") ? "超时" : "正常"));
            rows.add(row);
        }
        return list(rows, r);
    }

    private Map<String, Object> personRow(Person p) {
        return map("mineID", p.mine, "mineName", mData.mine(p.mine).name, "personID", p.id, "cardID", p.card,
                "personName", p.name, "department", p.department, "duty", p.duty, "group", p.group, "relation", p.relation);
    }

    /** LeaderRealTime rows: leaders underground in mineIds (one bare mine id, "" = all), by personName. */
    private Object leaders(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Person p : mData.persons) {
            if (!p.leader || p.inWell == null || !equalsOrEmpty(r.p("mineIds"), p.mine) || !found(r.p("personName"), p.name)) continue;
            Map<String, Object> row = personRow(p);
            row.putAll(map("stationID", p.inWell.station, "stationName", mData.mine(p.mine).stations.get(p.inWell.station),
                    "timeInWell", minute(r.now) - p.inWell.minutes * MINUTE,
                    "stationTime", minute(r.now) - p.inWell.stationMinutes * MINUTE));
            rows.add(row);
        }
        return list(rows, r);
    }

    /** PersonDepartment list of the mines: "所有部门" first, then each department once. */
    private Object departments(Req r) {
        Set<String> mines = ids(r.p("mineIDs"));
        Set<String> names = new LinkedHashSet<>();
        names.add("所有部门");
        for (Person p : mData.persons) {
            if (in(mines, p.mine)) names.add(p.department);
        }
        List<Object> out = new ArrayList<>();
        for (String name : names) out.add(map("id", name.equals("所有部门") ? "" : name, "text", name));
        return out;
    }

    /** PersonHistory rows: descents per person in sTime..eTime, counted by hours underground. */
    private Object personHistory(Req r) {
        Set<String> mines = ids(r.p("mineId"));
        LocalDate today = today(r);
        LocalDate from = date(r.p("sTime"), today), to = date(r.p("eTime"), today);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Person p : mData.persons) {
            if (!in(mines, p.mine) || !found(r.p("personName"), p.name, p.card)
                    || !equalsOrEmpty(r.p("departName"), p.department)) continue;
            int count = 0, lessThanFour = 0, moreThanEight = 0, between = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                long ago = ChronoUnit.DAYS.between(day, today);
                double hours = ago >= 0 && ago < p.shifts.length ? p.shifts[(int) ago] : 0;
                if (hours <= 0) continue;
                count++;
                if (hours < 4) lessThanFour++;
                else if (hours > 8) moreThanEight++;
                else between++;
            }
            if (count == 0) continue;
            Map<String, Object> row = personRow(p);
            row.putAll(map("countInWell", count, "lessThanFour", lessThanFour, "moreThanEight", moreThanEight,
                    "betweenFE", between));
            rows.add(row);
        }
        return list(rows, r);
    }

    /** PersonRealTimeStatistics: [group] tree, mines as leaves, every level with the summed counts. */
    private Object personStatistics(long now) {
        return deptTrees("person", m -> true,
                (d, children) -> {
                    Map<String, Object> node = map("mineID", "", "mineName", d.text, "sysDeptID", d.id, "connectionStatus", "",
                            "iconCls", "icon-folder");
                    for (String key : new String[]{"totalStaffNum", "uponShaftNum", "underShaftNum", "insideShaftNum",
                            "mineLeaderNum", "timeoutStaffNum", "limitPersonNum", "overcrowdingStaffNum"}) {
                        int sum = 0;
                        for (Map<String, Object> c : children) sum += (Integer) c.get(key);
                        node.put(key, sum);
                    }
                    node.put("children", children);
                    return node;
                },
                m -> {
                    List<Person> under = inWell(m, false);
                    int all = 0, timeout = 0;
                    for (Person p : mData.persons) all += p.mine.equals(m.id) ? 1 : 0;
                    for (Person p : under) timeout += p.inWell.minutes > 480 ? 1 : 0;
                    return map("mineID", m.id, "mineName", m.name, "sysDeptID", m.dept,
                            "connectionStatus", m.online("person") ? "正常" : "断线", "iconCls", "icon-mine",
                            "totalStaffNum", under.size(), "uponShaftNum", all - under.size(), "underShaftNum", under.size(),
                            "insideShaftNum", under.size(), "mineLeaderNum", inWell(m, true).size(), "timeoutStaffNum", timeout,
                            "limitPersonNum", m.limitPersons, "overcrowdingStaffNum", Math.max(0, under.size() - m.limitPersons));
                });
    }

    // ---- hydrology -------------------------------------------------------------------------

    private Map<String, Object> stationRow(Station s, long time, double value) {
        return map("mineID", s.mine, "mineName", mData.mine(s.mine).name, "sensorID", s.id, "location", s.location,
                "sensorTypeName", s.type, "monitorValue", num(value), "unit", s.unit, "status", s.status,
                "sensorStatusName", mData.statusName(s.status), "time", fmt(time));
    }

    private Object hydrologyRealTime(Req r) {
        Set<String> mines = ids(r.p("mineId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station s : mData.hydroStations) {
            if (in(mines, s.mine)) rows.add(stationRow(s, minute(r.now), StubData.current(s.series)));
        }
        return list(rows, r);
    }

    /** Hourly samples in sTime..eTime, newest first; name "全部" = any type; minVal/maxVal bound values. */
    private Object hydrologyHistory(Req r) {
        Set<String> mines = ids(r.p("mineId"));
        String name = r.p("name").equals("全部") ? "" : r.p("name");
        Double min = number(r.p("minVal")), max = number(r.p("maxVal"));
        long step = mData.hydroStepMinutes * MINUTE;
        long from = dayStart(date(r.p("sTime"), today(r)));
        long to = Math.min(dayStart(date(r.p("eTime"), today(r)).plusDays(1)) - 1, r.now);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (long time = to - Math.floorMod(to, step); time >= from; time -= step) {
            for (Station s : mData.hydroStations) {
                double v = StubData.sample(s.series, mData.hydroStepMinutes, r.now, time, false);
                if (in(mines, s.mine) && (name.isEmpty() || name.equals(s.type) || s.location.contains(name))
                        && (min == null || v >= min) && (max == null || v <= max)) {
                    rows.add(stationRow(s, time, v));
                }
            }
        }
        return list(rows, r);
    }

    /** HydrologySensor list: the station stationIDs = mineId + sensorId + type, over five days. */
    private Object hydrologyCurve(Req r) {
        List<Object> out = new ArrayList<>();
        for (Station s : mData.hydroStations) {
            if (!(s.mine + s.id + s.type).equals(r.p("stationIDs")) || !s.type.equals(r.p("type"))) continue;
            List<Object> points = new ArrayList<>();
            for (long t = minute(r.now) - 5 * 1440 * MINUTE; t <= r.now; t += 120 * MINUTE) {
                double v = StubData.sample(s.series, mData.hydroStepMinutes, r.now, t, false);
                points.add(map("datas", listOf(fmt(t), text(v))));
            }
            out.add(map("legendData", listOf(s.location), "unit", s.unit,
                    "seriesData", listOf(map("name", s.location, "specialDataDtos", points))));
        }
        return out;
    }

    // ---- video -----------------------------------------------------------------------------

    /** The children of video group "id" ("" = top); cameras carry radioFlag and chanID. */
    private Object videoGroups(Req r) {
        List<Object> out = new ArrayList<>();
        for (StubData.Video v : mData.videos) {
            if (v.pid.equals(r.p("id"))) {
                out.add(map("id", v.id, "text", v.text, "attributes", map("radioFlag", v.chanID != null,
                        "chanID", v.chanID == null ? "" : v.chanID), "children", new ArrayList<>()));
            }
        }
        return out;
    }

    /** ChannelUrlRespose: data.url is an rtsp URL on this server's host, or "" with an error code. */
    private Object playUrl(Req r) {
        String camera = r.p("cameraIndexCode");
        for (StubData.Video v : mData.videos) {
            if (v.chanID != null && v.chanID.equals(camera)) {
                String expand = r.p("expand");
                try {
                    while (expand.contains("%")) expand = URLDecoder.decode(expand, "UTF-8");
                } catch (Exception e) {
                    return map("code", "0x00052102", "msg", "参数错误", "data", map("url", ""));
                }
                String scheme = r.p("protocol").isEmpty() ? "rtsp" : r.p("protocol");
                return map("code", "0", "msg", "success", "data", map("url", scheme + "://" + r.host + "/openUrl/"
                        + camera + "?streamType=" + r.i("streamType", 0) + (expand.isEmpty() ? "" : "&" + expand)));
            }
        }
        return map("code", "0x01b01304", "msg", "监控点不存在", "data", map("url", ""));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** {"total": all rows, "rows": the page "page" (from 1) of "rows" rows; no rows field = all}. */
    private static Map<String, Object> list(List<Map<String, Object>> rows, Req r) {
        int size = r.i("rows", rows.size()), page = Math.max(1, r.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        return map("total", rows.size(), "rows", new ArrayList<>(rows.subList(from, to)));
    }

    private static List<Object> listOf(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The ids of "'a','b'", "a,b" or "a"; an empty set means no filter. */
    static Set<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (!strip(id).isEmpty()) out.add(strip(id));
        }
        return out;
    }

    private static String strip(String id) {
        return id.replace("'", "").replace("\"", "").trim();
    }

    private static boolean in(Set<String> filter, String value) {
        return filter.isEmpty() || filter.contains(value);
    }

    private static boolean equalsOrEmpty(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** True when search is empty or one of the texts contains it. */
    private static boolean found(String search, String... texts) {
        if (search.isEmpty()) return true;
        for (String t : texts) {
            if (t != null && t.contains(search)) return true;
        }
        return false;
    }

    private static Double number(String s) {
        try {
            return s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String unit(Type t) {
        return t.unit == null ? "" : t.unit;
    }

    private static String valueText(Type t, double v) {
        if (t.digital()) return t.states != null && v >= 0 && v < t.states.size() ? t.states.get((int) v) : text(v);
        return text(v);
    }

    /** A number as the app shows it: "24" rather than "24.0". */
    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** A value for the JSON: whole numbers without ".0" (some beans read it as text). */
    private static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static String fmt(long time) {
        return TIME.format(Instant.ofEpochMilli(time));
    }

    private static long minute(long time) {
        return time - time % MINUTE;
    }

    private static LocalDate today(Req r) {
        return Instant.ofEpochMilli(r.now).atZone(ZONE).toLocalDate();
    }

    /** A yyyy-MM-dd date (a time after it is ignored), or def when empty or unreadable. */
    private static LocalDate date(String s, LocalDate def) {
        try {
            return s.length() < 10 ? def : LocalDate.parse(s.substring(0, 10));
        } catch (Exception e) {
            return def;
        }
    }

    private static long dayStart(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
