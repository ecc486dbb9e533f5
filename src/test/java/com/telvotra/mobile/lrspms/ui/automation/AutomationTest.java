/*
 * Checks the automation screen against the test server. It waits for the whole tree, opens a
 * leaf's web page, and folds a mine with a tap. A pull-to-refresh then reloads the tree, and after
 * cookies are cleared the next pull ends in a login prompt whose OK starts LoginActivity. rows()
 * is read again at each step, so the asserts see the list as it is displayed.
 */
package com.telvotra.mobile.lrspms.ui.automation;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.login.LoginActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The automation tree and the page a leaf opens. */
public class AutomationTest extends AppTestBase {

    /** The server's tree without the pages that have no address (皮带运输, 采区变电所). */
    private static final List<String> TREE = Arrays.asList("综合自动化",
            "东峰一矿", "主通风机", "主排水", "压风机", "供电系统", "中央变电所",
            "东峰二矿", "主通风机", "主排水", "压风机", "供电系统", "中央变电所",
            "西岭煤矿", "主通风机", "主排水", "压风机", "供电系统", "中央变电所");

    @Test
    public void treeLeafOpensItsPageAndAPullReloadsTheTree() {
        UiSteps.tapTile(loginAsAdmin(), "自动化");
        AutomationActivity automation = follow(AutomationActivity.class);
        RecyclerView tree = (RecyclerView) automation.findViewById(R.id.rv_automation);
        // Compares the full TREE rather than a count, because the rows arrive after the screen
        // opens.
        waitUntil("the tree", () -> rows(tree).equals(TREE));

        tapRow(tree, "中央变电所");
        AutomationWebActivity page = follow(AutomationWebActivity.class);
        String url = UiSteps.loadedUrl(page);
        // The tapped leaf is the first 中央变电所, the one under 东峰一矿, so that mine's id is in the
        // query.
        assertEquals(server().baseUrl() + "automation/zhzdh/substation.html?mineId=410100B0012010000101", url);
        assertEquals("自动化：综合自动化 东峰一矿 供电系统 中央变电所，用户：张伟", UiSteps.page(url));

        // A folder folds on a tap; a pull reloads the whole tree once.
        tapRow(tree, "东峰一矿");
        // Folding hides the mine's five children, so the next mine moves up to the third row.
        assertEquals(TREE.subList(0, 2), rows(tree).subList(0, 2));
        assertEquals("东峰二矿", rows(tree).get(2));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) automation.findViewById(R.id.refresh_automation);
        pullDown(refresh);
        // Also waits for isRefreshing to turn false, so the spinner has stopped and not only the
        // rows come back.
        waitUntil("the tree reloaded", () -> !refresh.isRefreshing() && rows(tree).equals(TREE));

        // With the session lost, a pull stops and asks to log in again.
        CookieManager.getInstance().removeAllCookie();
        pullDown(refresh);
        waitUntil("the login prompt", () -> !refresh.isRefreshing() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // get(1) takes the second text in the dialog's view tree, so the message must stay second
        // in that layout.
        assertEquals("登录已过期，请重新登录", texts(prompt.getWindow().getDecorView()).get(1));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // nextStartedIntent reads the intent the button started without launching it.
        Intent login = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
