/*
 * Logs in as admin and opens the N+ tile's second menu, then checks its two rows. It opens each
 * row in turn and checks the URL the web screen loaded. It also checks that the page served at
 * that URL names the logged-in user.
 */
package com.telvotra.mobile.lrspms.ui.transportstatus;

import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The N+ tile's two transport-status pages, at the addresses the menus gave the home grid. */
public class TransportWebTest extends AppTestBase {

    @Test
    public void bothTransportStatusPagesLoadWithTheSession() {
        UiSteps.tapTile(loginAsAdmin(), "N+运行状态展示");
        SecondMenuActivity menu = follow(SecondMenuActivity.class);
        RecyclerView rows = (RecyclerView) menu.findViewById(R.id.rv_menu);
        assertEquals(Arrays.asList("安全监控运行状态", "自动化运行状态"), rows(rows));

        tapRow(rows, "安全监控运行状态");
        String url = UiSteps.loadedUrl(follow(TransportWebActivity.class));
        // The expected URL is the test server's base address plus baseController/toPage, with the
        // page path as the query.
        assertEquals(server().baseUrl() + "baseController/toPage?path=/transport/safeMonitor", url);
        assertEquals("安全监控传输状态，用户：张伟", UiSteps.page(url));

        tapRow(rows, "自动化运行状态");
        url = UiSteps.loadedUrl(follow(TransportWebActivity.class));
        assertEquals(server().baseUrl() + "baseController/toPage?path=/transport/automation", url);
        assertEquals("自动化传输状态，用户：张伟", UiSteps.page(url));
    }
}
