/*
 * Runs the settings tab's rows on the main screen: the version row's up-to-date dialog, a
 * cancelled and then a confirmed logout, and the next start after that logout. Rows are found by
 * their text and clicked through the ListView, and OkHttp's log is recorded to show the logout
 * request went out. The second test confirms logout and closes the main screen before the answer,
 * expecting no crash.
 */
package com.telvotra.mobile.lrspms.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps.Requests;

import org.junit.Test;

import java.util.Arrays;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.dialogWith;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.homeGrid;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.openTile;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.press;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.pressOk;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.shownFragment;
import static com.telvotra.mobile.lrspms.ui.main.UiSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the version, the update check, logout back to the login screen. */
public class SettingsTest extends AppTestBase {

    /** Taps the settings row that shows text. */
    private static void tapSetting(ListView list, String text) {
        // Only rows laid out as children are searched, and the child index is passed as the item
        // position, which holds only while the list is not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // Reached only when no laid-out row shows the text; fail throws, so nothing runs after it.
        fail("no setting " + text);
    }

    @Test
    public void versionUpdateCheckAndLogoutBackToLogin() {
        MainActivity main = loginAsAdmin();
        // The grid's wait makes sure the first page and the grid's query are done before settings
        // opens.
        homeGrid(main);
        tapTab(main, R.id.navigation_settings);
        ListView list = (ListView) shownFragment(main).getView().findViewById(android.R.id.list);
        // The version is part of the row's text, so a version change breaks both this check and
        // the update dialog's text.
        assertTrue(texts(list).containsAll(Arrays.asList("版本信息", "当前版本：1.0.0", "退出登录")));

        tapSetting(list, "版本信息");
        pressOk(dialogWith("当前版本1.0.0已是最新版本"));

        tapSetting(list, "退出登录");
        // The negative button cancels, so the main screen must stay open.
        press(dialogWith("确定退出登录吗？"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        // Recording starts only now, so only requests from the confirmed logout onward count; it
        // is closed once the login screen is up.
        Requests requests = Requests.record();
        tapSetting(list, "退出登录");
        pressOk(dialogWith("确定退出登录吗？"));
        Intent login = awaitScreen(LoginActivity.class);
        requests.close();
        // paths strips scheme, host and query string, so the logout call shows up by its path
        // alone.
        assertTrue(requests.paths().contains("loginOutPhone"));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // The default is true, so this passes only if logout stored the flag as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("pref_is_login", true));

        // The next start shows the login screen again; the next user sees only their own N+
        // statuses (no automation status left from the user before).
        startLauncher(null);
        typeAndLogin(followScreen(LoginActivity.class), "liming", "lm123456");
        // followScreen launches the main screen; openTile waits for the grid, taps the N+ tile and
        // launches that screen.
        SecondMenuActivity status = openTile(followScreen(MainActivity.class), "N+运行状态展示", SecondMenuActivity.class);
        RecyclerView menu = (RecyclerView) status.findViewById(R.id.rv_menu);
        waitUntil("the N+ menu", () -> menu.getAdapter().getItemCount() > 0);
        // rows compares the whole list, so a status row left over from the admin would fail it.
        assertEquals(Arrays.asList("安全监控运行状态"), rows(menu));
    }

    /** Logout confirmed, then the main screen is closed before the server answers: no crash follows. */
    @Test
    public void closingTheMainScreenWhileTheLogoutRunsEndsIt() {
        // These steps run before the main screen is closed; an empty list is the expected result.
        assertEquals(Arrays.asList(), crashesAfterClosingMain(main -> {
            homeGrid(main);
            tapTab(main, R.id.navigation_settings);
            tapSetting((ListView) shownFragment(main).getView().findViewById(android.R.id.list), "退出登录");
            // The tap's listener alone runs (the logout is asked), then the screen is closed.
            ((android.support.v7.app.AlertDialog) dialogWith("确定退出登录吗？"))
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // runOneTask runs one queued main-looper task, not a full idle, so the logout answer
            // is still pending when the screen closes.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }));
    }
}
