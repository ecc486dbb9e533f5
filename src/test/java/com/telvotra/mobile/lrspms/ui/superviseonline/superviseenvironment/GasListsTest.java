/*
 * Robolectric tests of three gas screens opened from the methane and big-data menus: the exception
 * list with a picked mine, the transport status with its pull refresh, and the accumulated history
 * over dates chosen in a date dialog. Each test also drives a failure or a re-query. Once the
 * server session is ended, a query or refresh gives a 500 toast and the list keeps no child views,
 * and re-querying the history drops its rows before the reply comes.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.MonitorTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static com.telvotra.mobile.lrspms.ui.main.UiSteps.endSessionOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Gas exceptions, gas transport status and the gas accumulated history with its dates.
 */
public class GasListsTest extends MonitorTestBase {

    @Test
    public void exceptionsNewestFirstAndThePickedMine() {
        GasRealTimeExceptionActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_METHANE, "瓦斯实时异常",
                GasRealTimeExceptionActivity.class);
        RecyclerView list = list(screen);
        // Only 2 gas sensors are abnormal by default.
        awaitRows(list, 2);
        // Rows: sensor number (last six characters), location, type, value, unit, time, warning.
        assertEquals(Arrays.asList("06A057", "地面抽采泵站", "抽采管道温度", "22.82", "℃"), texts(row(list, 0)).subList(0, 5));
        // Index 5, the time, is skipped; index 6 is the warning.
        assertEquals("故障", texts(row(list, 0)).get(6));
        assertEquals(Arrays.asList("06A052", "1201高抽巷"), texts(row(list, 1)).subList(0, 2));

        // Picking 东峰二矿 through btn_mine4 leaves its one abnormal sensor, 06A052, shown as 报警.
        pick(screen, R.id.btn_mine4, "东峰二矿");
        awaitRows(list, 1);
        assertEquals("东峰二矿", text(screen, R.id.btn_mine4));
        assertEquals(Arrays.asList("06A052", "1201高抽巷", "抽采管道甲烷浓度"), texts(row(list, 0)).subList(0, 3));
        assertEquals("报警", texts(row(list, 0)).get(6));

        // A query that fails shows no row the list no longer holds.
        endSessionOnServer();
        // The session is ended before the query, so btn_query3's request fails. getChildCount
        // counts views, not adapter items, so 0 means no stale row is still laid out.
        screen.findViewById(R.id.btn_query3).performClick();
        waitUntil("the failed query", () -> "服务器错误（500）".equals(latestToast()));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void transportStatusOfTheGasMinesAndItsRefresh() {
        GasRealTimeTransportStatusActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_BIG_DATA, "瓦斯抽采传输状态",
                GasRealTimeTransportStatusActivity.class);
        RecyclerView list = list(screen);
        // 3 rows, one per gas mine; column 3 of 南川一矿 reads 0.4.
        awaitRows(list, 3);
        assertEquals(Arrays.asList("东峰一矿", "正常"), texts(row(list, 0)).subList(0, 2));
        assertEquals(Arrays.asList("南川一矿", "正常"), texts(row(list, 2)).subList(0, 2));
        assertEquals("0.4", texts(row(list, 2)).get(3));

        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.srl_content);
        pullDown(pull);
        waitUntil("the refresh", () -> !pull.isRefreshing());
        // A refresh that succeeds keeps the same 3 rows rather than adding to them.
        assertEquals(3, list.getAdapter().getItemCount());

        // A refresh that fails shows no row the list no longer holds.
        endSessionOnServer();
        pullDown(pull);
        waitUntil("the failed refresh", () -> "服务器错误（500）".equals(latestToast()));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void accumulatedHistoryOverChosenDatesPagesToTheEnd() {
        GasHistoryAccumulativeActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_METHANE, "历史累计数据",
                GasHistoryAccumulativeActivity.class);
        RecyclerView list = list(screen);
        // Today, the first gas mine: its three flow sensors.
        awaitRows(list, 3);
        // Without any pick, the mine button starts on 东峰一矿.
        assertEquals("东峰一矿", text(screen, R.id.btn_mine5));
        assertEquals(Arrays.asList("东峰煤业公司", "地面抽采泵站总管"), texts(row(list, 0)).subList(0, 2));
        assertEquals("1201高抽巷", texts(row(list, 2)).get(1));

        // Ten days: 30 rows, a page of 20 and the last page of 10.
        Calendar start = Calendar.getInstance();
        // Going back 9 days and counting today gives ten days, and three sensors over ten days
        // give the 30 rows.
        start.add(Calendar.DAY_OF_MONTH, -9);
        screen.findViewById(R.id.btn_start_time).performClick();
        // Calendar.MONTH counts from 0, as updateDate expects; after confirming, the button shows
        // the date as yyyy-MM-dd.
        pickDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start.getTime()),
                text(screen, R.id.btn_start_time));
        screen.findViewById(R.id.btn_query4).performClick();
        // A page holds 20 rows; binding row 19 fetches the last 10.
        awaitRows(list, 20);
        scrollToEnd(list);
        awaitRows(list, 30);
        int toasts = toastCount();
        scrollToEnd(list);
        assertFalse(screen.mDialog.isShowing());
        assertEquals(toasts, toastCount());
        assertEquals(30, list.getAdapter().getItemCount());

        // Queried again and scrolled before the reply: the list shows no row it no longer holds.
        screen.findViewById(R.id.btn_query4).performClick();
        // scrollBy forces a layout pass while the new reply is still pending, so a child count of
        // 0 proves the old 30 rows were dropped as soon as the query was sent.
        list.scrollBy(0, list.getHeight());
        assertEquals(0, list.getChildCount());
        awaitRows(list, 20);
    }
}
