package com.telvotra.mobile.lrspms.ui.main;

import android.app.Fragment;
import android.webkit.WebView;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web tabs: the map and chemical-industry pages load with the login's session; Back. */
public class WebTabsTest extends AppTestBase {

    private static WebView firstPage(MainActivity main) {
        waitUntil("the first page", () -> main.getFragmentManager().findFragmentById(R.id.fragment_content) != null);
        Fragment page = main.getFragmentManager().findFragmentById(R.id.fragment_content);
        return (WebView) page.getView().findViewById(R.id.web_view);
    }

    /** Back goes back in the page's own history first, then leaves the app. */
    @Test
    public void mapPageLoadsWithTheSessionAndBackGoesBackInThePageFirst() {
        MainActivity main = loginAsAdmin();
        WebView map = firstPage(main);
        String url = UiSteps.loadedUrl(map);
        assertEquals(server().baseUrl() + "map/index", url);
        assertEquals("矿井分布地图，用户：张伟", UiSteps.page(url));

        // The page shown and a link followed in it, as the WebView's history keeps them.
        shadowOf(map).pushEntryToHistory(url);
        shadowOf(map).pushEntryToHistory(server().baseUrl() + "show/index");
        main.onBackPressed();
        assertEquals(url, map.getUrl());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void chemicalIndustryPageLoadsWithTheSessionAndBackLeaves() {
        MainActivity main = loginAs("huagong", "hg123456");
        WebView chemical = firstPage(main);
        String url = UiSteps.loadedUrl(chemical);
        assertEquals(server().baseUrl() + "chemical/index", url);
        assertEquals("化工产业，用户：赵化工", UiSteps.page(url));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
