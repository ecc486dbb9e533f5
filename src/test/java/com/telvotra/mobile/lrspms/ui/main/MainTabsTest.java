/*
 * Checks which bottom-navigation page each test account starts on, which tabs are visible, and the
 * no-right toast a forbidden tab shows while the current page stays. Pages are identified by the
 * class of the single visible fragment, and the map pages also by the title of the HTML the server
 * gives for the URL their WebView last loaded. The last test ends the server session between login
 * and the main screen's launch, so the menu query fails and the home grid is made regardless.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.content.Intent;
import android.view.View;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;

import org.junit.Test;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogTexts;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.loadedUrl;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pageTitle;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.shownFragment;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's bottom tabs for each kind of user, and their "no right" toasts. */
public class MainTabsTest extends AppTestBase {

    private static Class<?> shown(MainActivity main) {
        // Null until a fragment is visible; shownFragment fails on its own if two fragments are
        // visible at once.
        return shownFragment(main) == null ? null : shownFragment(main).getClass();
    }

    private static boolean tabShown(MainActivity main, int itemId) {
        // The item is looked up inside the bottom navigation; any visibility but VISIBLE counts as
        // hidden.
        return main.findViewById(R.id.navigation).findViewById(itemId).getVisibility() == View.VISIBLE;
    }

    /** The title of the page the map (or chemical-industry) page's WebView loads. */
    private static String mapPage(MapWebFragment page) {
        // The URL is fetched with the app's cookie, so the title is the one the server shows this
        // user's session.
        return pageTitle(loadedUrl(page.webView));
    }

    @Test
    public void userWithTheMapRightStartsOnTheMapAndReachesHomeAndSettings() {
        MainActivity main = loginAsAdmin();
        waitUntil("the first page", () -> shown(main) != null);
        // The admin holds the map right, so the map page comes first.
        assertEquals(MapWebFragment.class, shown(main));
        assertTrue(tabShown(main, R.id.navigation_home));
        assertEquals("矿井分布地图", mapPage((MapWebFragment) shownFragment(main)));

        tapTab(main, R.id.navigation_dashboard);
        assertEquals(DashboardFragment.class, shown(main));
        // A tab without the right only shows the toast; the dashboard stays on show.
        tapTab(main, R.id.navigation_chemical_industry);
        assertEquals("该用户无此权限！", latestToast());
        assertEquals(DashboardFragment.class, shown(main));
        tapTab(main, R.id.navigation_settings);
        assertEquals(SettingsFragment.class, shown(main));
        tapTab(main, R.id.navigation_home);
        assertEquals(MapWebFragment.class, shown(main));
    }

    @Test
    public void userWithoutTheMapRightStartsOnTheHomeGridWithoutTheMapTab() {
        MainActivity main = loginAs("liming", "lm123456");
        waitUntil("the first page", () -> shown(main) != null);
        // Without the map right the home grid is the first page, and the map tab is hidden rather
        // than refused.
        assertEquals(DashboardFragment.class, shown(main));
        assertFalse(tabShown(main, R.id.navigation_home));
    }

    @Test
    public void chemicalIndustryUserHasOnlyTheChemicalPageAndSettings() {
        MainActivity main = loginAs("huagong", "hg123456");
        waitUntil("the first page", () -> shown(main) != null);
        assertEquals(ChemicalIndustryFragment.class, shown(main));
        // The chemical page is cast to MapWebFragment, which succeeds only because it is one,
        // sharing its webView field.
        assertEquals("化工产业", mapPage((MapWebFragment) shownFragment(main)));
        tapTab(main, R.id.navigation_home);
        assertEquals("该用户无此权限！", latestToast());
        // Both the map and the home grid are refused, and the chemical page stays.
        tapTab(main, R.id.navigation_dashboard);
        assertEquals("该用户无此权限！", latestToast());
        assertEquals(ChemicalIndustryFragment.class, shown(main));
        tapTab(main, R.id.navigation_settings);
        assertEquals(SettingsFragment.class, shown(main));
        tapTab(main, R.id.navigation_chemical_industry);
        assertEquals(ChemicalIndustryFragment.class, shown(main));
    }

    /**
     * The session ended before the menu rights came: the home grid is made all the same, without
     * the map tab, and its own failed query asks for a login again.
     */
    @Test
    public void withoutTheMenuRightsTheHomeGridIsMadeAndAsksForALogin() {
        // The login runs by hand so the main screen's intent can be held before that screen
        // starts.
        startLauncher(null);
        typeAndLogin(followScreen(LoginActivity.class), ADMIN, ADMIN_PASSWORD);
        // awaitScreen only yields the intent; MainActivity is launched from it below, after the
        // session has ended.
        Intent toMain = awaitScreen(MainActivity.class);
        endSessionOnServer();
        MainActivity main = launch(MainActivity.class, toMain);
        // The start's menu query fails with HTTP 500, yet the main screen falls back to the home
        // grid and hides the map tab.
        waitUntil("the failed menu query", () -> "服务器错误（500）".equals(latestToast()));
        assertEquals(DashboardFragment.class, shown(main));
        assertFalse(tabShown(main, R.id.navigation_home));
        // The grid's own query also fails and shows the expired-login dialog; settings stays
        // reachable meanwhile.
        waitUntil("the home grid's failed query", () -> dialogTexts().contains("登录已过期，请重新登录"));
        tapTab(main, R.id.navigation_settings);
        assertEquals(SettingsFragment.class, shown(main));
    }
}
