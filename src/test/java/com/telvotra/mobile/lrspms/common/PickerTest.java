/*
 * Drives the two tree pickers end to end from a logged-in home screen: the organisation tree and
 * the sensor-type tree. Each test reaches a list screen through the home grid or a menu, opens a
 * picker by clicking one of the screen's buttons, and taps rows or check boxes in the picker. It
 * then hands the picker's result back to the caller with answer, so the returned extras and the
 * caller's button text can both be checked. Every helper finds the picker's RecyclerView again
 * through tree, so rows bound again after a click are read as they now stand. The last test ends
 * the server session first, so the pickers must load their own trees and fail.
 */
package com.telvotra.mobile.lrspms.common;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.organizationtree.OrganizationTreeActivity;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreeActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SuperviseOnlineActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.busy;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogTexts;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogWith;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.homeGrid;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.openTile;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pressOk;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The organisation picker (one node, one mine or checked mines) and the sensor-type picker. */
public class PickerTest extends AppTestBase {

    /**
     * The organisation tree's rows in display order, as rows() returns them. Both organisation
     * tests compare against the whole list, so a node added, removed or moved on the test server
     * breaks both.
     */
    private static final List<String> ORGANISATION = Arrays.asList("恒远能源集团", "东峰煤业公司", "东峰一矿",
            "东峰二矿", "西岭煤业公司", "西岭煤矿", "南川矿业公司", "南川一矿", "南川二矿");

    /** From the home grid through a second-level menu's entry to its screen, loaded. */
    private <T extends Activity> T screen(MainActivity main, String tile, String entry, Class<T> cls) {
        SecondMenuActivity menu = openTile(main, tile, SecondMenuActivity.class);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.rv_menu);
        // The menu's entries arrive after the screen opens; tapping while the adapter is still
        // empty would find no row to tap.
        waitUntil("the menu", () -> list.getAdapter().getItemCount() > 0);
        tapRow(list, entry);
        // followScreen gives back the screen the row tap started, typed as cls.
        T screen = followScreen(cls);
        // The screen may still be running its queries; reading its buttons or opening a picker
        // before busy clears would race those queries.
        waitUntil("the screen's data", () -> !busy(screen));
        return screen;
    }

    /** Taps the caller's button and launches the picker it starts. */
    private <T extends Activity> T pick(Activity caller, int button, Class<T> picker) {
        caller.findViewById(button).performClick();
        // idle runs the main-thread work the click queued, so the picker has been started before
        // followScreen looks for it.
        idle();
        return followScreen(picker);
    }

    private static RecyclerView tree(Activity picker) {
        // The two pickers keep their tree under different view ids. Only SensorTypeTreeActivity
        // uses rv_content; any other activity passed here is looked up as the organisation picker
        // through rv_organization.
        return (RecyclerView) picker.findViewById(picker instanceof SensorTypeTreeActivity ? R.id.rv_content : R.id.rv_organization);
    }

    /** The picker's rows once its tree is there (given no tree by the screen, it loads its own). */
    private static List<String> treeRows(Activity picker) {
        // The picker may be fetching its tree, so its adapter can start empty; rows are read only
        // once at least one is bound.
        waitUntil("the tree", () -> tree(picker).getAdapter().getItemCount() > 0);
        return rows(tree(picker));
    }

    /** Taps the check boxes of these rows. */
    private static void toggle(Activity picker, String... names) {
        for (String name : names) {
            // Clicks the row's node_check_view, not the row itself. In these tests a row tap ends
            // the organisation picker with that node at once, while a box click only toggles the
            // tick.
            row(tree(picker), name).findViewById(R.id.node_check_view).performClick();
        }
        // A single idle after all the clicks lets every toggle settle before ticked or sure reads
        // the tree.
        idle();
    }

    /** The rows whose check box is ticked. */
    private static List<String> ticked(Activity picker) {
        List<String> out = new ArrayList<>();
        for (String name : rows(tree(picker))) {
            // Each row is looked up again by name before its check box is read, so the state is
            // taken from the view bound now.
            if (((CompoundButton) row(tree(picker), name).findViewById(R.id.node_check_view)).isChecked()) {
                out.add(name);
            }
        }
        return out;
    }

    /** Taps the action bar's "确定". */
    private static void sure(Activity picker) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view, because the button sits in the action bar rather than in
        // the content view. FIND_VIEWS_WITH_TEXT matches views whose text contains the word.
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            // fail throws, so get(0) below is never reached with an empty list.
            fail("no 确定 in the action bar");
        }
        found.get(0).performClick();
        idle();
    }

    /** The picker's answer, handed back to the caller as the system does; returns it. */
    private static Intent answer(Activity caller, Activity picker) {
        // A picker that is not finishing has not given an answer yet, so there is nothing to
        // deliver.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Robolectric does not deliver results between activities by itself. receiveResult matches
        // the picker's starting intent to the request the caller made and calls the caller's
        // result handling with RESULT_OK.
        shadowOf(caller).receiveResult(picker.getIntent(), Activity.RESULT_OK, result);
        // Lets the caller finish updating its views from the result before the tests read its
        // button text.
        idle();
        return result;
    }

    @Test
    public void organisationPickerReturnsTheTappedNodeWithItsLevel() {
        TranslateActivity status = screen(loginAsAdmin(), "大数据", "安全监控传输状态", TranslateActivity.class);
        OrganizationTreeActivity picker = pick(status, R.id.btn_mine, OrganizationTreeActivity.class);
        assertEquals("组织机构", title(picker));
        assertEquals(ORGANISATION, treeRows(picker));
        // A plain row tap, not a check box, ends the picker with that node as its answer.
        tapRow(tree(picker), "东峰煤业公司");
        Intent result = answer(status, picker);
        assertEquals("898", result.getStringExtra(OrganizationTreeActivity.ORGANIZATION_ID));
        // 2 is the level reported for a company directly under the top node; the default 0 would
        // mean the extra was missing.
        assertEquals(2, result.getIntExtra(OrganizationTreeActivity.TREE_LEVEL, 0));
        assertEquals("东峰煤业公司", ((TextView) status.findViewById(R.id.btn_mine)).getText().toString());
    }

    @Test
    public void minePickerReturnsATappedMineOrTheCheckedMinesAndSensorTypesTheirs() {
        SafeMonitorActivity list = screen(loginAsAdmin(), "安全隐患", "安全监控实时数据", SafeMonitorActivity.class);

        OrganizationTreeActivity picker = pick(list, R.id.btn_mine, OrganizationTreeActivity.class);
        assertEquals(ORGANISATION, treeRows(picker));
        tapRow(tree(picker), "东峰二矿");
        // A tapped mine comes back as its id wrapped in single quotes.
        assertEquals("'410100B0012010000102'", answer(list, picker).getStringExtra(OrganizationTreeActivity.MINE_ID));
        assertEquals("东峰二矿", ((TextView) list.findViewById(R.id.btn_mine)).getText().toString());

        picker = pick(list, R.id.btn_mine, OrganizationTreeActivity.class);
        // A picker opened again after a single mine was tapped starts with nothing ticked.
        assertEquals(Arrays.asList(), ticked(picker));
        toggle(picker, "东峰一矿", "南川二矿");
        sure(picker);
        // Checked mines come back each in quotes and joined by commas, in tree order: 东峰一矿 first,
        // then 南川二矿. The caller's button shows their names joined the same way.
        assertEquals("'410100B0012010000101','410300B0012010000302'",
                answer(list, picker).getStringExtra(OrganizationTreeActivity.MINE_ID));
        assertEquals("东峰一矿,南川二矿", ((TextView) list.findViewById(R.id.btn_mine)).getText().toString());

        SensorTypeTreeActivity types = pick(list, R.id.btn_mine6, SensorTypeTreeActivity.class);
        assertEquals("传感器类型", title(types));
        assertEquals(Arrays.asList("传感器类型", "模拟量", "甲烷", "一氧化碳", "风速", "温度", "负压", "氧气",
                "开关量", "风机开停", "馈电状态"), treeRows(types));
        // The list's sensor types are ticked: one is taken off, another added.
        assertEquals(Arrays.asList("甲烷", "一氧化碳"), ticked(types));
        // Unticks 一氧化碳 and ticks 温度, leaving 甲烷 and 温度; their two ids come back quoted in that
        // order.
        toggle(types, "一氧化碳", "温度");
        sure(types);
        assertEquals("'0001','0004'", answer(list, types).getStringExtra(SensorTypeTreeActivity.SENSOR_TYPE_ID));
        assertEquals("甲烷,温度", ((TextView) list.findViewById(R.id.btn_mine6)).getText().toString());
    }

    /** Ticking a group ticks the types under it; the list then shows their sensors. */
    @Test
    public void tickingASensorTypeGroupPicksTheTypesUnderIt() {
        SafeMonitorActivity list = screen(loginAsAdmin(), "安全隐患", "安全监控实时数据", SafeMonitorActivity.class);
        TextView button = (TextView) list.findViewById(R.id.btn_mine6);
        // Waits until the list has put its default types on the button. Before that, the picker
        // could open with no types ticked.
        waitUntil("the list's sensor types", () -> "甲烷,一氧化碳".equals(button.getText().toString()));
        SensorTypeTreeActivity types = pick(list, R.id.btn_mine6, SensorTypeTreeActivity.class);
        // Unticking both defaults and ticking the group 开关量 also ticks the group's two children,
        // so three rows end up ticked.
        toggle(types, "甲烷", "一氧化碳", "开关量");
        assertEquals(Arrays.asList("开关量", "风机开停", "馈电状态"), ticked(types));
        sure(types);
        // The group's own id is sent first, then its children's ids.
        assertEquals("'2','1001','1002'", answer(list, types).getStringExtra(SensorTypeTreeActivity.SENSOR_TYPE_ID));
        RecyclerView sensors = (RecyclerView) list.findViewById(R.id.rv_content);
        // Waits for the reloaded list to hold exactly six rows, then checks that each row names
        // one of the two switch types.
        waitUntil("the switch sensors", () -> sensors.getAdapter().getItemCount() == 6);
        for (String row : rows(sensors)) {
            assertTrue(row, row.contains("风机开停") || row.contains("馈电状态"));
        }
    }

    /**
     * The session ended before the list loaded its trees: the pickers load them themselves and
     * fail; the organisation picker sends the user to login, the sensor-type picker says why.
     */
    @Test
    public void pickersWithAnExpiredSession() {
        MainActivity main = loginAsAdmin();
        homeGrid(main);
        // The session ends after login but before the list screen queries, so the list's queries
        // fail and it has no trees to give the pickers.
        endSessionOnServer();
        SuperviseOnlineActivity online = openTile(main, "在线监管", SuperviseOnlineActivity.class);
        online.findViewById(R.id.btn_safe_monitor).performClick();
        idle();
        // Reaches SafeMonitorActivity through the online-supervision tile and its operation dialog
        // rather than the hidden-danger menu.
        tapRow((RecyclerView) dialogWith("实时监测").findViewById(R.id.rv_operation), "实时监测");
        SafeMonitorActivity list = followScreen(SafeMonitorActivity.class);
        waitUntil("the list's failed queries", () -> !busy(list));

        // Clears earlier toasts, so latestToast can only match the one the sensor-type picker
        // raises.
        ShadowToast.reset();
        SensorTypeTreeActivity types = pick(list, R.id.btn_mine6, SensorTypeTreeActivity.class);
        waitUntil("the sensor types' failed query", () -> "服务器错误（500）".equals(latestToast()) && !busy(types));
        // The sensor-type picker reports the failure as a toast and stays open.
        assertFalse(types.isFinishing());

        OrganizationTreeActivity picker = pick(list, R.id.btn_mine, OrganizationTreeActivity.class);
        waitUntil("the tree's failed query", () -> dialogTexts().contains("登录已过期，请重新登录"));
        pressOk(dialogWith("登录已过期，请重新登录"));
        // The default is true, so only a stored false passes: pressing OK must log the user out.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("pref_is_login", true));
        followScreen(LoginActivity.class);
    }
}
