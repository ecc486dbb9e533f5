/*
 * Opens the big-data second-level menu and taps each entry in turn. Each tap must open
 * BigDataWebActivity with the expected title and load that entry's page under the bigdata path.
 * The text served for each page names the entry and the session's user.
 */
package com.telvotra.mobile.lrspms.ui.bigdata;

import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.main.UiSteps;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The big-data tile's entries each load their page (the two control pages as "_move"). */
public class BigDataWebTest extends AppTestBase {

    @Test
    public void eachBigDataEntryLoadsItsPageWithTheSession() {
        UiSteps.tapTile(loginAsAdmin(), "大数据");
        SecondMenuActivity menu = follow(SecondMenuActivity.class);
        RecyclerView rows = (RecyclerView) menu.findViewById(R.id.rv_menu);
        waitUntil("the big-data entries", () -> rows.getAdapter().getItemCount() > 0);
        // Each row holds the menu entry, the action bar title and the page name under /bigdata/.
        // The title differs from the entry only for 水害防治, and two page names end in "_move".
        String[][] pages = {
                {"信息管理", "信息管理", "infoManager"},
                {"安全管控", "安全管控", "safeControl_move"},
                {"人员管控", "人员管控", "personControl_move"},
                {"机电运输", "机电运输", "electricalTransportation"},
                {"瓦斯灾害", "瓦斯灾害", "gasDisaster"},
                {"水害防治", "水害", "hydrologyDisaster"},
                {"超时超员", "超时超员", "overtimeOvercrowding"}};
        for (String[] entry : pages) {
            // The same menu list is tapped on each pass; follow takes the page this tap started.
            tapRow(rows, entry[0]);
            BigDataWebActivity page = follow(BigDataWebActivity.class);
            assertEquals(entry[1], page.getSupportActionBar().getTitle());
            String url = UiSteps.loadedUrl(page);
            assertEquals(server().baseUrl() + "baseController/toPage?path=/bigdata/" + entry[2], url);
            assertEquals(entry[0] + "，用户：张伟", UiSteps.page(url));
        }
    }
}
