package com.telvotra.mobile.lrspms.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the server stand-in (StubServer), read from server-data.json beside this class. Field
 * names are the keys of that file. Times there are relative to the moment of a request (see "about"
 * in the file), so every reply holds current times.
 */
final class StubData {

    static final class User {
        String account, password, userId, deptId, name;
        int userType;
        List<String> rights;
    }

    static final class Menu {
        String id, pid, text, url;
    }

    static final class Dept {
        String id, pid, text;
    }

    static final class Mine {
        String id, dept, company, name, spendTime;
        List<String> systems, offline;
        int lastMinutes, limitPersons;
        Map<String, String> stations;

        boolean online(String sys) {
            return !offline.contains(sys);
        }
    }

    /** A sensor type, or a group of types when it has children. */
    static final class Type {
        String id, text, unit, dataType;
        Map<String, Double> limits;
        List<String> states;
        List<Type> children;

        boolean digital() {
            return "1".equals(dataType);
        }
    }

    static final class Sensor {
        String sys, mine, id, type, location, status, important;
        int since;
        double x, y;
        double[] series;
    }

    static final class Change {
        String sensor, oldLocation, location;
        int minutes;
    }

    static final class Person {
        String mine, id, card, name, department, duty, group, relation;
        boolean leader;
        InWell inWell;
        double[] shifts;
    }

    static final class InWell {
        String station;
        int minutes, stationMinutes;
    }

    static final class Station {
        String mine, id, type, location, unit, status;
        double[] series;
    }

    /** A node of the automation tree: a group with children or a page with a url. */
    static final class Node {
        String id, text, url;
        List<Node> children;
    }

    static final class Video {
        String id, pid, text, chanID;
    }

    int sensorStepMinutes, hydroStepMinutes;
    Map<String, String> statuses;
    List<User> users;
    List<Menu> menus;
    Map<String, String> pages;
    List<Dept> depts;
    List<Mine> mines;
    Map<String, List<Type>> sensorTypes;
    List<Sensor> sensors;
    List<Change> locationChanges;
    List<Person> persons;
    List<Station> hydroStations;
    List<Node> automation;
    List<Video> videos;

    private final transient Map<String, Menu> mMenuById = new HashMap<>();
    private final transient Map<String, Mine> mMineById = new HashMap<>();
    private final transient Map<String, Dept> mDeptById = new HashMap<>();
    private final transient Map<String, Type> mTypeById = new HashMap<>();
    private final transient Map<String, Integer> mTypeSort = new HashMap<>();
    private final transient Map<String, Sensor> mSensorById = new HashMap<>();

    static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream("server-data.json")) {
            StubData data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), StubData.class);
            data.index();
            return data;
        } catch (Exception e) {
            throw new IllegalStateException("server-data.json beside StubServer cannot be read", e);
        }
    }

    private void index() {
        for (Menu m : menus) mMenuById.put(m.id, m);
        for (Mine m : mines) mMineById.put(m.id, m);
        for (Dept d : depts) mDeptById.put(d.id, d);
        for (List<Type> tree : sensorTypes.values()) indexTypes(tree);
        for (Sensor s : sensors) mSensorById.put(s.id, s);
    }

    private void indexTypes(List<Type> types) {
        for (Type t : types) {
            if (t.children != null) indexTypes(t.children);
            else {
                mTypeById.put(t.id, t);
                mTypeSort.put(t.id, mTypeSort.size() + 1);
            }
        }
    }

    Menu menu(String id) {
        return mMenuById.get(id);
    }

    Mine mine(String id) {
        return mMineById.get(id);
    }

    Dept dept(String id) {
        return mDeptById.get(id);
    }

    Type type(String id) {
        return mTypeById.get(id);
    }

    /** Position of a type among all types, for the *Sort fields. */
    int typeSort(String id) {
        Integer sort = mTypeSort.get(id);
        return sort == null ? 0 : sort;
    }

    Sensor sensor(String id) {
        return mSensorById.get(id);
    }

    String statusName(String code) {
        String name = statuses.get(code);
        return name == null ? "" : name;
    }

    /** A user's right to a menu: "*" grants all, "X" grants X, "X*" grants X and all below it. */
    boolean hasRight(User user, Menu menu) {
        if (user.rights.contains("*") || user.rights.contains(menu.id)) return true;
        for (Menu m = menu; m != null; m = menu(m.pid)) {
            if (user.rights.contains(m.id + "*")) return true;
        }
        return false;
    }

    /** True when id is the menu "root" or lies below it. */
    boolean isUnder(String id, String root) {
        for (Menu m = menu(id); m != null; m = menu(m.pid)) {
            if (m.id.equals(root)) return true;
        }
        return false;
    }

    /**
     * The value of a series at time t (ms, not after now). The last entry is the sample at now,
     * earlier samples lie stepMinutes apart and the series repeats backwards; analog values are
     * interpolated between samples, digital ones keep the earlier sample.
     */
    static double sample(double[] series, int stepMinutes, long now, long t, boolean digital) {
        int n = series.length;
        double pos = (n - 1) - (now - t) / 60000.0 / stepMinutes;
        double floor = Math.floor(pos);
        int i0 = (int) Math.floorMod((long) floor, (long) n);
        if (digital) return series[i0];
        double w = pos - floor;
        return Math.round((series[i0] * (1 - w) + series[(i0 + 1) % n] * w) * 100) / 100.0;
    }

    static double current(double[] series) {
        return series[series.length - 1];
    }
}
