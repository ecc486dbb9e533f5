/*
 * Covers the launcher start with a login saved in preferences: a good one logs in through
 * phoneLogin without the login screen, a refused or unreachable one ends on the login screen, and
 * leaving the start early opens nothing. It also follows the gas-alarm deep link to the big-data
 * web page after an automatic login, a login by hand, or a refusal followed by a login by hand. It
 * checks that the URI rides on each screen's intent and which page URL the last screen loads.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.ui.WebActivity;
import com.telvotra.mobile.lrspms.ui.bigdata.BigDataWebActivity;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps.Requests;
import com.telvotra.mobile.lrspms.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.loadedUrl;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.noScreenStarted;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pageTitle;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.saveLogin;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auto-login at the start and its failures; the deep link to the big-data gas page. */
public class StartTest extends AppTestBase {

    /**
     * Its path /alarm/gasMonitor is what ends up in the page URL's path query parameter.
     */
    private static final Uri GAS_ALARM = Uri.parse("lrspms://alarm/gasMonitor");

    @Test
    public void savedLoginLogsInAtTheStartWithoutTheLoginScreen() {
        saveLogin(ADMIN, ADMIN_PASSWORD);
        // Recording starts before the launch so the login call and any key request are both
        // caught.
        Requests requests = Requests.record();
        MainActivity main = startLauncher(null);
        waitUntil("the first page", () -> shownFragment(main) != null);
        requests.close();
        assertTrue(requests.paths().contains("phoneLogin"));
        // The saved login goes straight to phoneLogin without a getPublicKey request.
        assertFalse(requests.paths().contains("getPublicKey"));
        assertEquals(ADMIN, MyApplication.account);
        // The admin on the test server is user type 1 in department "1".
        assertEquals(1, MyApplication.userType);
        assertEquals("1", MyApplication.deptId);
        assertFalse(main.isFinishing());
        // noScreenStarted skips permission prompts, so this means the start stayed on the main
        // screen.
        assertTrue(noScreenStarted());
    }

    /** The password was changed elsewhere since it was saved: the start ends on the login screen. */
    @Test
    public void aRefusedAutoLoginGoesToTheLoginScreen() {
        // A saved password the server no longer accepts makes it refuse the login.
        saveLogin(ADMIN, "changed-since");
        MainActivity main = startLauncher(null);
        followScreen(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /** The start is left while the saved login is checked: its answer, refused, opens nothing then. */
    @Test
    public void leavingTheStartDuringTheAutoLoginOpensNothingLater() {
        saveLogin(ADMIN, "changed-since");
        // Built directly instead of through startLauncher so it can be destroyed while the saved
        // login is still being checked.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(mApp, MainActivity.class)).create().start().resume();
        start.pause().stop().destroy();
        // Two seconds give the refused answer time to come back after the destroy.
        runFor(2000);
        assertTrue(noScreenStarted());
    }

    /** The saved address answers no login (the server moved): the start ends on the login screen. */
    @Test
    public void anAutoLoginThatFailsToReachTheServerGoesToTheLoginScreen() {
        saveLogin(ADMIN, ADMIN_PASSWORD);
        // commit writes synchronously, so the start reads the changed address.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putString("pref_server_address", server().baseUrl() + "moved/").commit();
        MainActivity main = startLauncher(null);
        followScreen(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinkOpensTheBigDataGasPageAfterLogin() {
        // No login is saved here, so the login screen comes first.
        startLauncher(new Intent(Intent.ACTION_VIEW, GAS_ALARM));
        LoginActivity login = followScreen(LoginActivity.class);
        // The URI is carried on the login screen's intent and then on the main screen's.
        assertEquals(GAS_ALARM, login.getIntent().getData());
        typeAndLogin(login, ADMIN, ADMIN_PASSWORD);
        MainActivity main = followScreen(MainActivity.class);
        assertEquals(GAS_ALARM, main.getIntent().getData());
        BigDataWebActivity gas = followScreen(BigDataWebActivity.class);
        // The link's path is appended to a fixed page URL under Constants.BASE_URL.
        String url = Constants.BASE_URL + "baseController/toPage?path=/alarm/gasMonitor";
        assertEquals("瓦斯灾害", gas.getIntent().getStringExtra(WebActivity.EXTRA_WEB_TITLE));
        assertEquals(url, loadedUrl(gas));
        // The page's own title differs from the screen title passed in EXTRA_WEB_TITLE.
        assertEquals("瓦斯灾害预警", pageTitle(url));
    }

    /** The saved login is refused at the start: the deep link waits for the login by hand. */
    @Test
    public void deepLinkOpensTheGasPageAfterARefusedAutoLoginAndALoginByHand() {
        saveLogin(ADMIN, "changed-since");
        startLauncher(new Intent(Intent.ACTION_VIEW, GAS_ALARM));
        typeAndLogin(followScreen(LoginActivity.class), ADMIN, ADMIN_PASSWORD);
        followScreen(MainActivity.class);
        // Only the start of the big-data screen is checked here.
        awaitScreen(BigDataWebActivity.class);
    }

    @Test
    public void deepLinkWhenLoggedInOpensTheGasPageAfterTheAutoLogin() {
        // With a saved login the start skips the login screen, so the big-data intent follows
        // straight on.
        saveLogin(ADMIN, ADMIN_PASSWORD);
        startLauncher(new Intent(Intent.ACTION_VIEW, GAS_ALARM));
        assertEquals(Constants.BASE_URL + "baseController/toPage?path=/alarm/gasMonitor",
                awaitScreen(BigDataWebActivity.class).getStringExtra(WebActivity.EXTRA_WEB_URL));
    }
}
