package com.telvotra.mobile.lrspms.ui.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;
import android.widget.Spinner;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static java.time.temporal.TemporalAdjusters.lastDayOfMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report menu tree and every kind of report page. */
public class ReportTest extends AppTestBase {

    private static final List<String> MINE_MENU = Arrays.asList("日报", "周报", "月报", "月度报表",
            "瓦斯日报", "隐患排查报表", "安全考核报表", "调度值班报表");

    private static final LocalDate TODAY = LocalDate.now();
    private static final int YEAR = TODAY.getYear();
    private static final String WEEK = String.format("%02d", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
    /** The year this week belongs to (the next one for a late-December week 1). */
    private static final int WEEK_YEAR = Calendar.getInstance().getWeekYear();

    private ReportListActivity mMenu;
    private RecyclerView mList;
    private String mUser;

    /** Logs in, taps the report tile of the home grid and waits for the menu's first level. */
    private void openMenu(String account, String password, String user) {
        UiSteps.tapTile(loginAs(account, password), "pms报表");
        mMenu = follow(ReportListActivity.class);
        mList = (RecyclerView) mMenu.findViewById(R.id.rv_report);
        mUser = user;
        waitUntil("the report menu", () -> mList.getAdapter().getItemCount() > 0);
    }

    /** Taps the folder (if any) and its report, follows the page; back in the menu's first level. */
    private <T extends Activity> T openReport(String folder, String report, Class<T> page) {
        if (folder != null) {
            tapRow(mList, folder);
            waitUntil("the reports of " + folder, () -> rows(mList).contains(report));
        }
        tapRow(mList, report);
        T screen = follow(page);
        if (folder != null) {
            mMenu.onBackPressed();
        }
        return screen;
    }

    /** The page loads the report server's reportlet with these parameters, and the server knows it. */
    private void assertReport(Activity page, String reportletAndParameters, String report) {
        String url = UiSteps.loadedUrl(page);
        assertEquals(server().baseUrl() + "hnnyReport/ReportServer?reportlet=" + reportletAndParameters, url);
        assertEquals("报表：" + report + "，用户：" + mUser, UiSteps.page(url));
    }

    private static void choose(Activity page, int spinnerId, int position) {
        ((Spinner) page.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** The tile opens the menu; a folder, its daily report page, back and a pull to refresh. */
    @Test
    public void menuFolderOpensDailyReportBackAndRefreshShowTheMenu() {
        openMenu(ADMIN, ADMIN_PASSWORD, "张伟");
        assertEquals(MINE_MENU, rows(mList));
        tapRow(mList, "日报");
        waitUntil("the daily reports", () -> rows(mList).equals(
                Arrays.asList("生产日报", "调度日报", "月累计日报")));
        tapRow(mList, "生产日报");
        assertReport(follow(DailyWebActivity.class), "coal/daily_output.cpt&fillinDate=" + TODAY, "生产日报");

        mMenu.onBackPressed();
        assertEquals(MINE_MENU, rows(mList));
        // A pull in a folder reloads the menu from the server.
        tapRow(mList, "周报");
        waitUntil("the weekly reports", () -> rows(mList).equals(Arrays.asList("生产周报", "安全周报")));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mMenu.findViewById(R.id.refresh_report);
        pullDown(refresh);
        waitUntil("the menu reloaded", () -> !refresh.isRefreshing() && rows(mList).equals(MINE_MENU));
        // Back at the top level, one Back leaves the screen.
        mMenu.onBackPressed();
        assertTrue(mMenu.isFinishing());
    }

    /**
     * The mine reports: each folder's page kind loads its ReportUrl.properties reportlet with what
     * the menu adds (the user's department) and what the page appends, again with the day, week or
     * month picked; the special reports open as big-data pages.
     */
    @Test
    public void eachMineReportKindLoadsItsReportAgainWithThePickedDate() {
        openMenu(ADMIN, ADMIN_PASSWORD, "张伟");
        String februaryEnd = LocalDate.of(YEAR, 2, 1).with(lastDayOfMonth()).toString();

        DailyWebActivity daily = openReport("日报", "调度日报", DailyWebActivity.class);
        assertReport(daily, "coal/daily_dispatch.cpt&fdeptId=1&fillinDate=" + TODAY, "调度日报");
        daily.findViewById(R.id.btn_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertReport(daily, "coal/daily_dispatch.cpt&fdeptId=1&fillinDate=2024-02-29", "调度日报");

        MonthlyWebActivity monthTotal = openReport("日报", "月累计日报", MonthlyWebActivity.class);
        assertReport(monthTotal, "coal/daily_month_total.cpt&date=" + TODAY.with(lastDayOfMonth()), "月累计日报");
        choose(monthTotal, R.id.spinner, 1);
        assertReport(monthTotal, "coal/daily_month_total.cpt&date=" + februaryEnd, "月累计日报");

        WeeklyWebActivity weekly = openReport("周报", "生产周报", WeeklyWebActivity.class);
        assertReport(weekly, "coal/weekly_output.cpt&year=" + WEEK_YEAR + "&weeklyNum=" + WEEK, "生产周报");
        choose(weekly, R.id.spinner, 0);
        assertReport(weekly, "coal/weekly_output.cpt&year=" + WEEK_YEAR + "&weeklyNum=01", "生产周报");

        Weekly1WebActivity safetyWeekly = openReport("周报", "安全周报", Weekly1WebActivity.class);
        assertReport(safetyWeekly, "coal/weekly_safety.cpt&year=" + WEEK_YEAR + "&weeklyNum=" + WEEK, "安全周报");
        choose(safetyWeekly, R.id.spinner2, 0);
        assertReport(safetyWeekly, "coal/weekly_safety.cpt&year=" + WEEK_YEAR + "&weeklyNum=01", "安全周报");

        MonthlyWebActivity monthly = openReport("月报", "生产月报", MonthlyWebActivity.class);
        assertReport(monthly, "coal/monthly_output.cpt&date=" + TODAY.with(lastDayOfMonth()), "生产月报");

        Monthly1WebActivity plan = openReport("月度报表", "月度计划报表", Monthly1WebActivity.class);
        String month = String.format("%d-%02d", YEAR, TODAY.getMonthValue());
        assertReport(plan, "coal/monthly_plan.cpt&fdeptId=1&month=" + month, "月度计划报表");
        choose(plan, R.id.spinner, 1);
        assertReport(plan, "coal/monthly_plan.cpt&fdeptId=1&month=" + YEAR + "-02", "月度计划报表");

        BigDataWebActivity gas = openReport(null, "瓦斯日报", BigDataWebActivity.class);
        String url = UiSteps.loadedUrl(gas);
        assertEquals(server().baseUrl() + "baseController/toPage?path=/report/gasDaily", url);
        assertEquals("瓦斯日报，用户：张伟", UiSteps.page(url));
    }

    /** The group reports (a user without the mine reports): each kind with the user's department. */
    @Test
    public void eachGroupReportKindLoadsItsReportWithTheUsersDepartment() {
        openMenu("sunjie", "sj123456", "孙杰");
        assertEquals(Arrays.asList("日报", "周报", "月报", "年报", "瓦斯日报", "隐患排查报表", "安全考核报表",
                "调度值班报表"), rows(mList));
        assertReport(openReport("日报", "集团生产日报", DailyWebActivity.class),
                "group/daily_output.cpt&fdeptId=898&fillinDate=" + TODAY, "集团生产日报");
        assertReport(openReport("周报", "集团生产周报", WeeklyWebActivity.class),
                "group/weekly_output.cpt&fdeptId=898&year=" + WEEK_YEAR + "&weeklyNum=" + WEEK, "集团生产周报");
        assertReport(openReport("月报", "集团生产月报", MonthlyWebActivity.class),
                "group/monthly_output.cpt&fdeptId=898&month=" + TODAY.with(lastDayOfMonth()), "集团生产月报");
        YearWebActivity year = openReport("年报", "集团生产年报", YearWebActivity.class);
        assertReport(year, "group/yearly_output.cpt&fdeptId=898&year=" + YEAR, "集团生产年报");
        choose(year, R.id.spinner, 0);
        assertReport(year, "group/yearly_output.cpt&fdeptId=898&year=" + (YEAR - 4), "集团生产年报");

        BigDataWebActivity duty = openReport(null, "调度值班报表", BigDataWebActivity.class);
        assertEquals("调度值班报表，用户：孙杰", UiSteps.page(UiSteps.loadedUrl(duty)));
    }

    /** A user without the production reports: the menu's first query finds no folder, yet a pull's loading ends. */
    @Test
    public void menuWithoutProductionReportsEndsItsLoading() {
        UiSteps.tapTile(loginAs("qianlei", "ql123456"), "pms报表");
        mMenu = follow(ReportListActivity.class);
        waitUntil("the first loading ended", () -> !mMenu.mLoadingDialog.isShowing());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mMenu.findViewById(R.id.refresh_report);
        pullDown(refresh);
        waitUntil("the pull's loading ended", () -> !refresh.isRefreshing() && !mMenu.mLoadingDialog.isShowing());
        assertEquals(0, ((RecyclerView) mMenu.findViewById(R.id.rv_report)).getAdapter().getItemCount());
    }

    /** A session the server no longer knows: the menu's query answers 500 and the app asks for a new login. */
    @Test
    public void lostSessionAsksToLogInAgain() {
        openMenu(ADMIN, ADMIN_PASSWORD, "张伟");
        CookieManager.getInstance().removeAllCookie();
        pullDown(mMenu.findViewById(R.id.refresh_report));
        waitUntil("the login prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("提示", "登录已过期，请重新登录"), texts(prompt.getWindow().getDecorView()).subList(0, 2));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent login = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
