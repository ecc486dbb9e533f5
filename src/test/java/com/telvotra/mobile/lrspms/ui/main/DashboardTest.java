/*
 * Drives the main screen's home grid tab through UiSteps and the base class's login helpers. It
 * checks which tiles each test account's menu rights leave, the banner's captions shown in turn,
 * and which screen and extras each tile starts. Most tests log in, wait until the grid's adapter
 * has items, then compare the grid's row texts. A page a tile points at is checked by fetching its
 * URL with the app's cookie and reading the HTML title. The last two tests cover an ended server
 * session and closing the screen while the grid's query is still running.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.WebActivity;
import com.telvotra.mobile.lrspms.ui.automation.AutomationActivity;
import com.telvotra.mobile.lrspms.ui.industrialvideo.VideoMenuActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.report.ReportListActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SuperviseOnlineActivity;
import com.telvotra.mobile.lrspms.util.Constants;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogWith;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pageTitle;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pressOk;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.shownFragment;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home grid: the tiles each user's menu rights keep, the banner, each tile's screen. */
public class DashboardTest extends AppTestBase {

    /** Logs in, goes to the home grid's tab and waits for the tiles the rights keep. */
    private RecyclerView homeGrid(String account, String password) {
        // UiSteps.homeGrid waits for a visible fragment, taps the dashboard tab, then waits until
        // the grid's adapter reports at least one item, so an account with no tile at all never
        // satisfies that wait.
        return UiSteps.homeGrid(loginAs(account, password));
    }

    /** Taps the tile and returns the intent of the screen it opens, of class cls. */
    private static Intent tap(RecyclerView grid, String tile, Class<? extends android.app.Activity> cls) {
        // The class goes on to awaitScreen, whose intent the callers read extras from, so each
        // call checks the screen started by this tile's tap.
        tapRow(grid, tile);
        return awaitScreen(cls);
    }

    @Test
    public void everyRightShowsEveryTileAndEachOpensItsScreen() {
        // The admin account holds every menu right, so all twelve tiles appear, in the order every
        // other expected list below keeps.
        RecyclerView grid = homeGrid(ADMIN, ADMIN_PASSWORD);
        assertEquals(Arrays.asList("在线监管", "安全隐患", "人员定位", "微震监测", "水害监测", "N+运行状态展示",
                "自动化", "工业视频", "大数据", "pms报表", "综合展示", "考评员调度信息"), rows(grid));

        // The grid's context is the main activity, since the grid sits in one of its fragments.
        MainActivity main = (MainActivity) grid.getContext();
        List<String> banner = texts(main.findViewById(R.id.banner));
        // Idling the main looper for five seconds lets the banner's timed switch run; the texts of
        // all three reads together must equal exactly the two captions, in that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.addAll(texts(main.findViewById(R.id.banner)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.addAll(texts(main.findViewById(R.id.banner)));
        assertEquals(Arrays.asList("露天采煤", "自动化综采工作面"), banner);

        tap(grid, "在线监管", SuperviseOnlineActivity.class);
        // The five second-level tiles all open SecondMenuActivity and are told apart only by
        // DATA_TYPE, 0 to 4 in this order; -1 would mean the extra is missing, and the tile name
        // is the assertion message.
        String[] kinds = {"安全隐患", "人员定位", "微震监测", "水害监测", "大数据"};
        int[] types = {0, 1, 2, 3, 4};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], types[i], tap(grid, kinds[i], SecondMenuActivity.class)
                    .getIntExtra(SecondMenuActivity.DATA_TYPE, -1));
        }
        // The status tile uses DATA_TYPE 5 and also carries two relative URLs, one per transport
        // status, which are prefixed with Constants.BASE_URL and fetched to check their titles.
        Intent status = tap(grid, "N+运行状态展示", SecondMenuActivity.class);
        assertEquals(5, status.getIntExtra(SecondMenuActivity.DATA_TYPE, -1));
        assertEquals("安全监控传输状态", pageTitle(Constants.BASE_URL
                + status.getStringExtra(SecondMenuActivity.URL_TRANSPORT_STATUS_SAFE)));
        assertEquals("自动化传输状态", pageTitle(Constants.BASE_URL
                + status.getStringExtra(SecondMenuActivity.URL_TRANSPORT_STATUS_ANTO)));
        // These three tiles are checked only for the activity class they start.
        tap(grid, "自动化", AutomationActivity.class);
        tap(grid, "工业视频", VideoMenuActivity.class);
        tap(grid, "pms报表", ReportListActivity.class);
        // Web tiles pass a full URL in EXTRA_WEB_URL, so its title can be fetched without a
        // prefix.
        assertEquals("综合展示", pageTitle(tap(grid, "综合展示", WebActivity.class)
                .getStringExtra(WebActivity.EXTRA_WEB_URL)));
        assertEquals("矿井安全评价", pageTitle(tap(grid, "考评员调度信息", WebActivity.class)
                .getStringExtra(WebActivity.EXTRA_WEB_URL)));
    }

    /**
     * This account keeps the admin order with automation, big data, reports and evaluation
     * dropped.
     */
    @Test
    public void tilesFollowEachUsersMenuRights() {
        // Safety supervision and video only: no automation, big data, reports nor evaluation.
        assertEquals(Arrays.asList("在线监管", "安全隐患", "人员定位", "微震监测", "水害监测", "N+运行状态展示",
                "工业视频", "综合展示"), rows(homeGrid("liming", "lm123456")));
    }

    /**
     * This account keeps the admin order with video and reports dropped.
     */
    @Test
    public void reportsNeedAListedDepartmentAndVideoItsRight() {
        assertEquals(Arrays.asList("在线监管", "安全隐患", "人员定位", "微震监测", "水害监测", "N+运行状态展示",
                "自动化", "大数据", "综合展示", "考评员调度信息"), rows(homeGrid("wangfang", "wf123456")));
    }

    /**
     * Safety supervision without people, hydrology and either transport status: the N+ tile goes
     * too once the second-level menus are known (and only it).
     */
    @Test
    public void withoutEitherTransportStatusTheNPlusTileGoes() {
        // The N+ tile is gone although one second-level tile under supervision remains, so that
        // tile hangs on the status rights and not on the supervision right alone.
        assertEquals(Arrays.asList("在线监管", "安全隐患", "微震监测", "综合展示"),
                rows(homeGrid("zhouqiang", "zq123456")));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLoginFromTheHomeGrid() {
        MainActivity main = loginAsAdmin();
        // The session is ended only once the first page is on show.
        waitUntil("the first page", () -> shownFragment(main) != null);
        // Only the server's session ends; the app keeps its cookie, so the grid's next query goes
        // out with a dead session.
        endSessionOnServer();
        tapTab(main, R.id.navigation_dashboard);
        // The failed query first shows the 500 toast; the expired-login dialog is then confirmed.
        waitUntil("the failed menu query", () -> "服务器错误（500）".equals(latestToast()));
        pressOk(dialogWith("登录已过期，请重新登录"));
        // The default is true, so this passes only if the flag was stored as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("pref_is_login", true));
        Intent login = awaitScreen(LoginActivity.class);
        // CLEAR_TASK on the login intent drops the main screen from the task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The main screen is closed while the home grid asks for its rights: no crash follows. */
    @Test
    public void closingTheMainScreenWhileTheTilesLoadEndsTheirQueries() {
        // The lambda holds the steps run before the close; an empty list is the expected result.
        assertEquals(Arrays.asList(), crashesAfterClosingMain(main -> {
            waitUntil("the first page", () -> shownFragment(main) != null);
            tapTab(main, R.id.navigation_dashboard);
        }));
    }
}
