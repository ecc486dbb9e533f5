/*
 * Robolectric tests that drive the safety monitoring screens through the MonitorTestBase helpers:
 * SafeMonitorActivity in its real-time, exception and change-history modes, plus
 * TranslateActivity, GasFocusActivity and AbnomalInfoActivity. Each test logs in and reaches its
 * screen the way a user does, either through a second-level menu entry or through a
 * supervise-online button and its operation dialog. It then waits for the rows and checks their
 * texts, paging, pickers, the condition drawer and pull refresh. The later tests make queries fail
 * by ending the session or dropping the network, and check that the loading dialog closes and a
 * toast says why.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.sensorTypeTree.SensorTypeTreeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The safety sensor lists (real time, exceptions, change history), transmission status,
 * gas focus and the abnormal detail, opened from their menus, against the server stand-in. The
 * default conditions are every safety mine and the preset sensor types 甲烷 and 一氧化碳 (25
 * sensors, 8 of them abnormal).
 */
public class SafeMonitorTest extends MonitorTestBase {

    /**
     * Logs in and taps the 安全监控实时数据 entry of the safety menu, returning the SafeMonitorActivity
     * that the tap started; the three tests that begin on the real-time list share it.
     */
    private SafeMonitorActivity openRealTime() {
        return openFromMenu(SecondMenuActivity.DATA_TYPE_SAFE, "安全监控实时数据", SafeMonitorActivity.class);
    }

    @Test
    public void realTimeListPagesToTheLastPageAndRowsOpenTheCurves() {
        SafeMonitorActivity screen = openRealTime();
        RecyclerView list = list(screen);
        // The first page holds 20 rows; the other 5 of the 25 default sensors come only after a
        // scroll.
        awaitRows(list, 20);
        assertEquals(Arrays.asList("东峰一矿", "1201工作面上隅角", "甲烷", "0.37%", "正常"), texts(row(list, 0)));
        // btn_mine6 shows the chosen sensor types joined by a comma, here the two preset ones.
        assertEquals("甲烷,一氧化碳", text(screen, R.id.btn_mine6));

        // Binding the last row, index 19, is what makes the adapter ask for page two; awaitRows
        // then waits for 20 + 5 = 25.
        scrollToEnd(list);
        awaitRows(list, 25);
        assertEquals(Arrays.asList("南川二矿", "2103回风巷", "一氧化碳", "3ppm", "正常"), texts(row(list, 24)));
        // The short page was the last one: scrolling to the end asks for nothing more (a request
        // would show the loading dialog or, answered, say "无更多数据").
        int toasts = toastCount();
        scrollToEnd(list);
        assertFalse(screen.mDialog.isShowing());
        assertEquals(toasts, toastCount());
        assertEquals(25, list.getAdapter().getItemCount());

        // Tapping the row opens the operation dialog. The ids the curve screen receives are the
        // row's mine id and sensor id, and the 26-character sensor id begins with the 20-character
        // mine id.
        row(list, 5).performClick();
        tapDialogRow("实时曲线");
        Intent curve = nextStartedIntent();
        assertEquals(CurveActivity.class.getName(), curve.getComponent().getClassName());
        assertEquals("410100B0012010000102", curve.getStringExtra(CurveActivity.MINE_ID));
        assertEquals("410100B001201000010201A001", curve.getStringExtra(CurveActivity.SENSOR_ID));
        // The row is tapped again because tapDialogRow asserts that the latest dialog is showing;
        // the web curve is checked by its sensor id alone.
        row(list, 5).performClick();
        tapDialogRow("网页曲线");
        Intent web = nextStartedIntent();
        assertEquals(CurveWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("410100B001201000010201A001", web.getStringExtra(CurveWebActivity.SENSOR_ID));
    }

    @Test
    public void exceptionsNewestFirstAndRowsOpenTheAbnormalDetail() {
        // The 实时异常 entry opens the same SafeMonitorActivity; the title checked next shows that it
        // was set to the exception list.
        SafeMonitorActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_SAFE, "实时异常", SafeMonitorActivity.class);
        assertEquals("安全监控实时异常", screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = list(screen);
        // 8 rows, the abnormal sensors among the 25 defaults, which fit on one page.
        awaitRows(list, 8);
        // Rows: mine, time, location, type, value, warning.
        assertEquals("东峰二矿", texts(row(list, 0)).get(0));
        // subList(2, 6) takes location through warning and leaves the time in column 1 unchecked.
        assertEquals(Arrays.asList("1201工作面回风流", "一氧化碳", "29.0ppm", "报警"), texts(row(list, 0)).subList(2, 6));
        assertEquals("南川一矿", texts(row(list, 7)).get(0));
        assertEquals(Arrays.asList("2103掘进工作面", "甲烷", "0.43%", "故障"), texts(row(list, 7)).subList(2, 6));

        // The tap starts AbnomalInfoActivity, which loads its own detail; text appearing in
        // tv_location is the sign that this load has answered.
        row(list, 0).performClick();
        AbnomalInfoActivity detail = follow(AbnomalInfoActivity.class);
        waitUntil("the detail", () -> ((TextView) detail.findViewById(R.id.tv_location)).length() > 0);
        assertEquals("01A004", text(detail, R.id.tv_sensor_no));
        assertEquals("1201工作面回风流", text(detail, R.id.tv_location));
        assertEquals("模拟量", text(detail, R.id.tv_value_type));
        assertEquals("一氧化碳", text(detail, R.id.tv_sensor_type));
        assertEquals("ppm", text(detail, R.id.tv_unit));
        assertEquals("500", text(detail, R.id.tv_measure_max));
        assertEquals("24", text(detail, R.id.tv_up_warn));
        assertEquals("50", text(detail, R.id.tv_up_power_cut));
        assertEquals("", text(detail, R.id.tv_down_warn));
    }

    @Test
    public void changeHistoryFromSuperviseOnlineWithItsDateRange() {
        // Here the screen is reached from supervise-online: btn_safe_monitor opens an operation
        // dialog, and its 历史数据 row starts the change-history mode.
        SafeMonitorActivity screen = openFromSupervise(R.id.btn_safe_monitor, "历史数据", SafeMonitorActivity.class);
        RecyclerView list = list(screen);
        Spinner range = (Spinner) screen.findViewById(R.id.spinner3);
        // The history screen queries once as it opens; a non-null, hidden mDialog marks that this
        // first query has answered.
        waitUntil("the first query", () -> screen.mDialog != null && !screen.mDialog.isShowing());
        // 当天: only the changes made since midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Column 1 is the change time, and each row of the default range must start with today's
        // date; an empty list passes this loop as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(texts(row(list, i)).get(1).startsWith(today));
        }
        // Position 3 of spinner3 is the range under which 9 changes are expected; btn_query sends
        // the query with it.
        range.setSelection(3);
        screen.findViewById(R.id.btn_query).performClick();
        awaitRows(list, 9);
        // Rows: mine, time, location, type, change.
        assertEquals("东峰一矿", texts(row(list, 0)).get(0));
        assertEquals(Arrays.asList("1201工作面上隅角", "甲烷", "位置由“1201进风巷”变更为“1201工作面上隅角”"),
                texts(row(list, 0)).subList(2, 5));
        assertEquals("东峰二矿", texts(row(list, 8)).get(0));
    }

    @Test
    public void transmissionStatusByOrganizationAndSearch() {
        // Transmission status sits under the big-data menu rather than the safety one and opens
        // TranslateActivity with 5 rows, one per mine.
        TranslateActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_BIG_DATA, "安全监控传输状态", TranslateActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 5);
        assertEquals(Arrays.asList("西岭煤矿", "中断"), texts(row(list, 2)).subList(0, 2));
        assertEquals(Arrays.asList("南川一矿", "正常"), texts(row(list, 3)).subList(0, 2));

        // Picking the company 东峰煤业公司 in the organization tree narrows the list to its 2 mines and
        // puts its name on btn_mine.
        pick(screen, R.id.btn_mine, "东峰煤业公司");
        awaitRows(list, 2);
        assertEquals("东峰煤业公司", text(screen, R.id.btn_mine));
        assertEquals("东峰二矿", texts(row(list, 1)).get(0));

        ((TextView) screen.findViewById(R.id.et_search)).setText("南川");
        // The search keeps the picked company, so 南川, whose mines are listed unfiltered above, now
        // gives no rows and the 无更多数据 toast.
        screen.findViewById(R.id.btn_search).performClick();
        awaitRows(list, 0);
        waitUntil("the empty result said", () -> "无更多数据".equals(latestToast()));
    }

    @Test
    public void gasFocusBoundedByMinAndMax() {
        GasFocusActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_SAFE, "瓦斯重点关注", GasFocusActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 20);
        ((TextView) screen.findViewById(R.id.et_min)).setText("0.4");
        ((TextView) screen.findViewById(R.id.et_max)).setText("1");
        // With et_min 0.4 and et_max 1, 8 readings remain, from 0.88% in row 0 down to 0.41% in
        // row 7.
        screen.findViewById(R.id.btn_query).performClick();
        awaitRows(list, 8);
        assertEquals(Arrays.asList("东峰二矿", "1201工作面上隅角", "甲烷", "0.88%", "报警"), texts(row(list, 0)));
        assertEquals(Arrays.asList("南川二矿", "2103掘进工作面", "甲烷", "0.41%", "正常"), texts(row(list, 7)));
    }

    @Test
    public void pickedMineAndSensorTypeNarrowTheRows() {
        SafeMonitorActivity screen = openRealTime();
        RecyclerView list = list(screen);
        awaitRows(list, 20);

        // A single mine, 南川二矿, leaves its 5 sensors, each row naming it in column 0.
        pick(screen, R.id.btn_mine, "南川二矿");
        awaitRows(list, 5);
        assertEquals("南川二矿", text(screen, R.id.btn_mine));
        for (int i = 0; i < 5; i++) {
            assertEquals("南川二矿", texts(row(list, i)).get(0));
        }

        // btn_mine6 starts SensorTypeTreeActivity for a result; launching it from that intent lets
        // returnResult hand the result back to the screen.
        screen.findViewById(R.id.btn_mine6).performClick();
        Intent request = nextStartedIntent();
        SensorTypeTreeActivity types = launch(SensorTypeTreeActivity.class, request);
        RecyclerView typeRows = (RecyclerView) types.findViewById(R.id.rv_content);
        // Clicking the check view of every row that shows 甲烷 removes the preset type, so only 一氧化碳
        // stays chosen, as btn_mine6 shows afterwards.
        for (int i = 0; i < typeRows.getAdapter().getItemCount(); i++) {
            if (texts(row(typeRows, i)).contains("甲烷")) {
                row(typeRows, i).findViewById(R.id.node_check_view).performClick();
            }
        }
        // The sure menu item finishes the picker, which returnResult asserts before passing the
        // result on.
        shadowOf(types).clickMenuItem(R.id.sure);
        returnResult(screen, request, types);
        // 南川二矿 with only 一氧化碳 leaves 2 rows.
        awaitRows(list, 2);
        assertEquals("一氧化碳", text(screen, R.id.btn_mine6));
        assertEquals(Arrays.asList("南川二矿", "1201工作面回风流", "一氧化碳", "8ppm", "正常"), texts(row(list, 0)));
    }

    @Test
    public void drawerSearchRefreshAndAnEmptyResult() {
        SafeMonitorActivity screen = openRealTime();
        RecyclerView list = list(screen);
        awaitRows(list, 20);
        // The conditions sit in a drawer at the end edge. The condition menu item opens it, and
        // settle runs the slide to rest before isDrawerOpen is read.
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.dl_condition);
        shadowOf(screen).clickMenuItem(R.id.condition);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        ((TextView) screen.findViewById(R.id.et_search)).setText("回风巷");
        // Querying closes the drawer and filters on location: 10 rows, each with 回风巷 in column 1.
        screen.findViewById(R.id.btn_query).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        awaitRows(list, 10);
        for (int i = 0; i < 10; i++) {
            assertTrue(texts(row(list, i)).get(1).contains("回风巷"));
        }

        // A pull reloads the first page in place of the rows shown.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.srl_content);
        pullDown(pull);
        waitUntil("the refresh", () -> !pull.isRefreshing());
        // A count of 10 rather than the unfiltered 20 shows that the refresh kept the 回风巷 search.
        assertEquals(10, list.getAdapter().getItemCount());

        ((TextView) screen.findViewById(R.id.et_search)).setText("不存在的测点");
        screen.findViewById(R.id.btn_query).performClick();
        // The count is read after the toast, so the previous search's 10 rows must already be gone
        // when the empty reply is reported.
        waitUntil("the empty result said", () -> "无更多数据".equals(latestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A failed query closes its loading dialog: the abnormal detail's, then a pull on the list. */
    @Test
    public void failedQueriesCloseTheirLoadingDialog() {
        SafeMonitorActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_SAFE, "实时异常", SafeMonitorActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 8);
        row(list, 0).performClick();
        // The session ends after the row tap but before the detail activity is built, so the
        // detail's own load is what fails with 500.
        endSessionOnServer();
        AbnomalInfoActivity detail = follow(AbnomalInfoActivity.class);
        waitUntil("the failed detail", () -> "服务器错误（500）".equals(latestToast()));
        assertFalse(detail.mDialog.isShowing());

        // Clearing the toasts makes the next wait look for a new 500 toast, not the one the detail
        // already showed.
        ShadowToast.reset();
        pullDown((SwipeRefreshLayout) screen.findViewById(R.id.srl_content));
        waitUntil("the failed list", () -> "服务器错误（500）".equals(latestToast()));
        assertFalse(screen.mDialog.isShowing());
    }

    /** Offline, a query closes its loading dialog again and says why. */
    @Test
    public void offlineQueriesCloseTheirLoadingDialogAndSaySo() {
        SafeMonitorActivity history = openFromSupervise(R.id.btn_safe_monitor, "历史数据", SafeMonitorActivity.class);
        waitUntil("the first query", () -> history.mDialog != null && !history.mDialog.isShowing());
        // Setting the active network info to null makes the app see no network; a single idle() is
        // then enough before checking the dialog and the toast.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        history.findViewById(R.id.btn_query).performClick();
        idle();
        assertFalse(history.mDialog.isShowing());
        assertEquals("网络不可用，请检查网络", latestToast());

        // TranslateActivity is launched directly while the network is still off, to check that its
        // search closes the dialog in the same way.
        TranslateActivity status = launch(TranslateActivity.class, new Intent(mApp, TranslateActivity.class));
        status.findViewById(R.id.btn_search).performClick();
        idle();
        assertFalse(status.mDialog.isShowing());
    }

    /** Leaving the list before its first replies come: they reach no closed screen (no crash). */
    @Test
    public void leavingBeforeTheRepliesCallsNothingBack() throws Exception {
        loginAsAdmin();
        // Logged in first, the screen is opened and destroyed at once. The empty list means
        // nothing reached the thread's uncaught-exception handler during the following second of
        // looper time.
        assertEquals(new ArrayList<Throwable>(), crashesAfterLeavingAtOnce(SafeMonitorActivity.class));
    }
}
