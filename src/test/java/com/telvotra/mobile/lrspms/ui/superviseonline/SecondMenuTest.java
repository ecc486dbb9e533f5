/*
 * Drives the second-level menu screen: each test logs in, opens a home-grid tile, checks the
 * entries the menu loads, then taps entries and checks the intent each one starts. The helpers
 * share mMain and mMenu, so mMain must be set first, then menu must run before entry or webEntry
 * tap rows of the list it stored. Native screens are checked by their data_type extra and by
 * launching them to read the title. Web screens are checked by their title and URL extras. The
 * last two tests cover a session ended on the server and a menu destroyed while its queries run.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.HydrologyActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.GasFocusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.SafeMonitorActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.TranslateActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.EnvironmentActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasHistoryAccumulativeActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeExceptionActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.GasRealTimeTransportStatusActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonHistoryDataActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonLeaderActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseperson.PersonRealTimeStatisticsActivity;
import com.telvotra.mobile.lrspms.ui.transportstatus.TransportWebActivity;
import com.telvotra.mobile.lrspms.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.busy;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.homeGrid;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.openTile;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pageTitle;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The second-level menus of the six data types; each entry opens its screen. */
public class SecondMenuTest extends AppTestBase {

    /**
     * The main screen after login; each test sets it before calling menu, which opens tiles from
     * it.
     */
    private MainActivity mMain;
    /**
     * The list of the menu opened last; entry and webEntry tap its rows, so a menu call has to
     * come before them.
     */
    private RecyclerView mMenu;

    /** Opens the home grid's tile; its menu shows the title and, once loaded, these entries. */
    private void menu(String tile, String title, String... entries) {
        SecondMenuActivity menu = openTile(mMain, tile, SecondMenuActivity.class);
        mMenu = (RecyclerView) menu.findViewById(R.id.rv_menu);
        // The entries arrive from the menu's queries, so the adapter is awaited before the rows
        // are compared; comparing at once would see an empty list.
        waitUntil(tile + "'s entries", () -> mMenu.getAdapter().getItemCount() > 0);
        assertEquals(title, title(menu));
        // Order counts: the rows must equal the given entries exactly, in the same sequence.
        assertEquals(Arrays.asList(entries), rows(mMenu));
    }

    /** Taps the entry: the screen of class cls opens (with dataType, -1: none) and shows title. */
    private void entry(String entry, Class<? extends Activity> cls, int dataType, String title) {
        tapRow(mMenu, entry);
        // awaitScreen hands back the intent that was started; its extras are checked here and it
        // is then passed to launch to build the screen.
        Intent intent = awaitScreen(cls);
        // -1 stands for none: it passes when the intent carries no data_type at all. The entry
        // text is the assertion message, so a failure names the row.
        assertEquals(entry, dataType, intent.getIntExtra("data_type", -1));
        // The title is read from an instance of cls launched with this very intent, so it reflects
        // what the screen makes of its data_type; SafeMonitorActivity shows different titles for 0
        // and 2.
        assertEquals(entry, title, title(launch(cls, intent)));
    }

    /** Taps the entry: a web screen opens the server's page titled page. */
    private void webEntry(String entry, Class<? extends Activity> cls, String title, String page) {
        tapRow(mMenu, entry);
        Intent intent = awaitScreen(cls);
        assertEquals(title, intent.getStringExtra(WebActivity.EXTRA_WEB_TITLE));
        String url = intent.getStringExtra(WebActivity.EXTRA_WEB_URL);
        // Only the prefix is fixed here, with the URL as the message so a mismatch shows the whole
        // address; the page itself is checked through its title below.
        assertEquals(url, true, url.startsWith(Constants.BASE_URL));
        // The window title and the page title can differ, as with 水害 against 水害防治, so both are
        // checked.
        assertEquals(page, pageTitle(url));
    }

    @Test
    public void safetyPeopleGasAndHydrologyMenusOpenTheirScreens() {
        mMain = loginAsAdmin();
        // The tile label and the menu title need not match: the 安全隐患 tile opens the 安全监控 menu, as
        // 微震监测 opens 瓦斯监测 below.
        menu("安全隐患", "安全监控", "安全监控实时数据", "实时异常", "瓦斯重点关注");
        // One screen class serves two entries here, told apart only by data_type 0 and 2.
        entry("安全监控实时数据", SafeMonitorActivity.class, 0, "安全监控实时数据");
        entry("实时异常", SafeMonitorActivity.class, 2, "安全监控实时异常");
        entry("瓦斯重点关注", GasFocusActivity.class, -1, "瓦斯聚焦");

        menu("人员定位", "人员定位", "井下人员实时数据", "人员实时统计", "矿领导实时数据", "井下人员历史数据");
        entry("井下人员实时数据", PersonActivity.class, 0, "井下人员实时监测");
        entry("人员实时统计", PersonRealTimeStatisticsActivity.class, -1, "人员实时统计");
        entry("矿领导实时数据", PersonLeaderActivity.class, 2, "矿领导实时数据");
        entry("井下人员历史数据", PersonHistoryDataActivity.class, 1, "井下人员历史数据");

        menu("微震监测", "瓦斯监测", "瓦斯抽采实时数据", "瓦斯实时异常", "历史累计数据");
        entry("瓦斯抽采实时数据", EnvironmentActivity.class, 0, "瓦斯实时监测");
        entry("瓦斯实时异常", GasRealTimeExceptionActivity.class, -1, "瓦斯实时异常数据");
        entry("历史累计数据", GasHistoryAccumulativeActivity.class, -1, "历史累计数据");

        menu("水害监测", "水害监测", "水文实时数据", "水文历史数据");
        entry("水文实时数据", HydrologyActivity.class, 0, "水文实时监测");
        // Both hydrology entries open HydrologyActivity, with data_type 0 for real time and 1 for
        // history.
        entry("水文历史数据", HydrologyActivity.class, 1, "水文历史数据");
    }

    @Test
    public void bigDataAndTransportStatusMenusOpenTheirPagesAndScreens() {
        mMain = loginAsAdmin();
        // Nine entries: the first seven are web pages, the last two native transport-status
        // screens.
        menu("大数据", "大数据", "信息管理", "安全管控", "人员管控", "机电运输", "瓦斯灾害", "水害防治", "超时超员",
                "安全监控传输状态", "瓦斯抽采传输状态");
        webEntry("信息管理", BigDataWebActivity.class, "信息管理", "信息管理");
        webEntry("安全管控", BigDataWebActivity.class, "安全管控", "安全管控");
        webEntry("人员管控", BigDataWebActivity.class, "人员管控", "人员管控");
        webEntry("机电运输", BigDataWebActivity.class, "机电运输", "机电运输");
        webEntry("瓦斯灾害", BigDataWebActivity.class, "瓦斯灾害", "瓦斯灾害");
        webEntry("水害防治", BigDataWebActivity.class, "水害", "水害防治");
        webEntry("超时超员", BigDataWebActivity.class, "超时超员", "超时超员");
        // These two entries start native screens, so entry, not webEntry, checks them.
        entry("安全监控传输状态", TranslateActivity.class, 3, "实时传输状态");
        entry("瓦斯抽采传输状态", GasRealTimeTransportStatusActivity.class, -1, "瓦斯实时传输状态");

        menu("N+运行状态展示", "N+运行状态展示", "安全监控运行状态", "自动化运行状态");
        // Window title and page title differ here: 运行状态 in the title, 传输状态 in the page.
        webEntry("安全监控运行状态", TransportWebActivity.class, "安全监控运行状态", "安全监控传输状态");
        webEntry("自动化运行状态", TransportWebActivity.class, "自动化运行状态", "自动化传输状态");
    }

    /** The session ended: the menu's queries fail one by one and it stays empty, without a crash. */
    @Test
    public void anExpiredSessionLeavesTheMenuEmpty() {
        mMain = loginAsAdmin();
        // The home grid is reached while the session is still valid; only then is it ended, so
        // only the menu opened afterwards meets the ended session.
        homeGrid(mMain);
        endSessionOnServer();
        SecondMenuActivity menu = openTile(mMain, "人员定位", SecondMenuActivity.class);
        // Once busy turns false the queries are over; the empty adapter and the unfinished
        // activity then show that their failures neither filled the menu nor closed it.
        waitUntil("the menu's three queries", () -> !busy(menu));
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rv_menu)).getAdapter().getItemCount());
        assertFalse(menu.isFinishing());
    }

    /** A menu left while its queries run is let go: the next one fills, the left one stays empty. */
    @Test
    public void aMenuLeftWhileLoadingIsNotFilled() {
        loginAsAdmin();
        // Both menus use this one intent with DATA_TYPE_PERSON, whose menu holds four entries.
        Intent intent = new Intent(mApp, SecondMenuActivity.class).putExtra(SecondMenuActivity.DATA_TYPE, SecondMenuActivity.DATA_TYPE_PERSON);
        // setup runs the activity through create, start and resume, so the left menu's queries are
        // under way before it is destroyed.
        ActivityController<SecondMenuActivity> left = Robolectric.buildActivity(SecondMenuActivity.class, intent).setup();
        RecyclerView leftMenu = (RecyclerView) left.get().findViewById(R.id.rv_menu);
        // Destroyed before its queries can answer; its adapter must stay empty even after the next
        // menu's answers arrive.
        left.pause().stop().destroy();
        RecyclerView next = (RecyclerView) launch(SecondMenuActivity.class, intent).findViewById(R.id.rv_menu);
        // Four entries match the person menu of the first test; waiting for them gives the answers
        // time to arrive before the left menu is checked.
        waitUntil("the next menu's entries", () -> next.getAdapter().getItemCount() == 4);
        assertEquals(0, leftMenu.getAdapter().getItemCount());
    }
}
