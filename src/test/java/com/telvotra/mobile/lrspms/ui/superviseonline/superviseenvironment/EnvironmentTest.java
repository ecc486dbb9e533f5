/*
 * Robolectric tests of the gas real-time list, EnvironmentActivity, and of the native and web
 * curves its rows open. The list is reached both from the supervise-online btn_methane dialog and
 * from the methane menu. Each test logs in through the MonitorTestBase helpers, waits for the
 * first page of 20 of the 24 sensors and then checks paging, the curve intents and screens, the
 * mine picker with search, or that leaving at once raises nothing.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.CurveTest;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.MonitorTestBase;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve.GasRealTimeCurveWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gas real-time list (every gas mine and sensor type: 24 sensors) and the curves
 * its rows open.
 */
public class EnvironmentTest extends MonitorTestBase {

    @Test
    public void realTimeListFromSuperviseOnlinePagesAndRowsOpenTheCurves() {
        EnvironmentActivity screen = openFromSupervise(R.id.btn_methane, "实时监测", EnvironmentActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 20);
        // Rows: mine, time, location, type, value, status.
        assertEquals("东峰一矿", texts(row(list, 0)).get(0));
        assertEquals(Arrays.asList("地面抽采泵站总管", "抽采管道甲烷浓度", "36.68%", "正常"), texts(row(list, 0)).subList(2, 6));
        // The 4 rows after the first page come once the last row is bound: 20 + 4 = 24.
        scrollToEnd(list);
        awaitRows(list, 24);
        assertEquals(Arrays.asList("1号抽采泵", "抽采泵开停", "1.0", "正常"), texts(row(list, 23)).subList(2, 6));
        // Scrolling again at 24 rows must neither show the loading dialog nor add a toast, because
        // that short page was the last one.
        int toasts = toastCount();
        scrollToEnd(list);
        assertFalse(screen.mDialog.isShowing());
        assertEquals(toasts, toastCount());

        // Row 9's mine id is the first 20 characters of its sensor id, which ends in 06A052.
        row(list, 9).performClick();
        tapDialogRow("实时曲线");
        Intent curve = nextStartedIntent();
        assertEquals(GasRealTimeCurveActivity.class.getName(), curve.getComponent().getClassName());
        assertEquals("410100B0012010000102", curve.getStringExtra(GasRealTimeCurveActivity.MINE_ID));
        assertEquals("410100B001201000010206A052", curve.getStringExtra(GasRealTimeCurveActivity.SENSOR_ID));
        row(list, 9).performClick();
        tapDialogRow("网页曲线");
        assertEquals(GasRealTimeCurveWebActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void nativeAndWebCurvesOfAGasSensor() {
        EnvironmentActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_METHANE, "瓦斯抽采实时数据", EnvironmentActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 20);
        // Row 1 is the 1201高抽巷 sensor of 东峰一矿, as the curve screen's headings show once they are
        // filled.
        row(list, 1).performClick();
        tapDialogRow("实时曲线");
        GasRealTimeCurveActivity curve = follow(GasRealTimeCurveActivity.class);
        TextView location = (TextView) curve.findViewById(R.id.tv_location);
        waitUntil("the curve", () -> location.length() > 0);
        assertEquals("1201高抽巷", location.getText().toString());
        assertEquals("东峰一矿", ((TextView) curve.findViewById(R.id.tv_mine_name)).getText().toString());
        LineDataSet set = (LineDataSet) ((LineChart) curve.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        // The loaded curve's first data set holds 31 points for this sensor.
        assertEquals(31, set.getEntryCount());
        // A time that comes without its date is labelled whole.
        curve.setChartData(new Gson().fromJson(CurveTest.TIME_ONLY, CurveData.class));
        XAxis x = ((LineChart) curve.findViewById(R.id.chart)).getXAxis();
        assertEquals("10:05", x.getFormattedLabel(0));

        row(list, 1).performClick();
        tapDialogRow("网页曲线");
        GasRealTimeCurveWebActivity web = follow(GasRealTimeCurveWebActivity.class);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(view);
        // Robolectric's WebView loads nothing itself, so onPageFinished is called by hand; the
        // activity then pushes its data through a javascript:createChart( URL.
        page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
        waitUntil("the chart data", () -> page.getLastLoadedUrl().startsWith("javascript:createChart("));
        // The default call ends with false; the day menu item reloads it ending with true,'fd',
        // and its JSON still carries the 1201高抽巷 location.
        assertTrue(page.getLastLoadedUrl().endsWith(",false)"));
        shadowOf(web).clickMenuItem(R.id.day);
        waitUntil("the day's data", () -> page.getLastLoadedUrl().endsWith(",true,'fd')"));
        assertTrue(page.getLastLoadedUrl().contains("\"location\":\"1201高抽巷\""));
    }

    @Test
    public void pickedMineSearchAndAnEmptyResult() {
        EnvironmentActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_METHANE, "瓦斯抽采实时数据", EnvironmentActivity.class);
        RecyclerView list = list(screen);
        awaitRows(list, 20);
        // constraintLayout4 holds the conditions; on this screen the condition menu item makes it
        // visible instead of sliding a drawer.
        View conditions = screen.findViewById(R.id.constraintLayout4);
        shadowOf(screen).clickMenuItem(R.id.condition);
        assertEquals(View.VISIBLE, conditions.getVisibility());

        // Picking 南川一矿 through btn_mine3 leaves its 8 sensors.
        pick(screen, R.id.btn_mine3, "南川一矿");
        awaitRows(list, 8);
        assertEquals("南川一矿", text(screen, R.id.btn_mine3));
        assertEquals(Arrays.asList("地面抽采泵站", "抽采管道温度", "22.82℃", "故障"), texts(row(list, 6)).subList(2, 6));

        ((TextView) screen.findViewById(R.id.et_search)).setText("高抽巷");
        // btn_search filters on the typed text: 2 rows, the second at 1201高抽巷 in column 2.
        screen.findViewById(R.id.btn_search).performClick();
        awaitRows(list, 2);
        assertEquals("1201高抽巷", texts(row(list, 1)).get(2));

        ((TextView) screen.findViewById(R.id.et_search)).setText("回风巷");
        // btn_query also sends the search text; 回风巷 matches nothing here, so the list empties and
        // 无更多数据 is shown.
        screen.findViewById(R.id.btn_query).performClick();
        waitUntil("the empty result said", () -> "无更多数据".equals(latestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Leaving the list before its first replies come: they reach no closed screen (no crash). */
    @Test
    public void leavingBeforeTheRepliesCallsNothingBack() throws Exception {
        loginAsAdmin();
        // The same check as on the safety list: opened while logged in, destroyed at once, and no
        // uncaught throwable during the following second.
        assertEquals(new ArrayList<Throwable>(), crashesAfterLeavingAtOnce(EnvironmentActivity.class));
    }
}
