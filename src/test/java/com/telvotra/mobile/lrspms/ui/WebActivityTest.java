/*
 * Logs in as the admin and opens two web tiles from the home grid, checking each one the same way.
 * For each tile it checks the action bar title, the URL the WebActivity loaded against the test
 * server's base URL, and the text the server gives for that URL, which names the session's user.
 */
package com.telvotra.mobile.lrspms.ui;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The comprehensive-show and evaluation tiles open their pages with the login's session. */
public class WebActivityTest extends AppTestBase {

    @Test
    public void showAndEvaluationTilesLoadTheirPagesWithTheSession() {
        MainActivity main = loginAsAdmin();
        UiSteps.tapTile(main, "综合展示");
        // Both tiles open the same WebActivity class; only the title and the path differ.
        WebActivity show = follow(WebActivity.class);
        assertEquals("综合展示", show.getSupportActionBar().getTitle());
        assertEquals(server().baseUrl() + "show/index", UiSteps.loadedUrl(show));
        assertEquals("综合展示，用户：张伟", UiSteps.page(UiSteps.loadedUrl(show)));

        UiSteps.tapTile(main, "考评员调度信息");
        WebActivity evaluation = follow(WebActivity.class);
        assertEquals("考评员调度信息", evaluation.getSupportActionBar().getTitle());
        String url = UiSteps.loadedUrl(evaluation);
        assertEquals(server().baseUrl() + "baseController/toPage?path=/evaluation/mineSafety", url);
        assertEquals("矿井安全评价，用户：张伟", UiSteps.page(url));
    }
}
