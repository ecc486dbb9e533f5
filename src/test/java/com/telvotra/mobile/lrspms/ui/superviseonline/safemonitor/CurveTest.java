/*
 * Opens the safety real-time list from the menu and, from its first row's dialog, checks the two
 * curve screens: the chart drawn on the phone and the web chart. For the web chart the test plays
 * the WebView's part by calling onPageFinished itself. It then reads the javascript:createChart
 * call the screen loads, parsing its JSON argument with chartData and telling the range by the
 * call's tail. TIME_ONLY feeds setChartData directly to check the x-axis label of a time without
 * its date.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve.CurveWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A real-time row's curves, the chart drawn on the phone and the web chart whose menu picks
 * the time range (the page's onPageFinished is the WebView's part: the host calls it).
 */
public class CurveTest extends MonitorTestBase {

    private RecyclerView openRealTime() {
        SafeMonitorActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_SAFE, "安全监控实时数据", SafeMonitorActivity.class);
        RecyclerView list = list(screen);
        // The first page of twenty rows must be in before row 0 is tapped.
        awaitRows(list, 20);
        return list;
    }

    @Test
    public void nativeCurveOfTheTappedSensor() {
        RecyclerView list = openRealTime();
        row(list, 0).performClick();
        // Tapping a row opens a dialog whose rows pick the kind of curve.
        tapDialogRow("实时曲线");
        CurveActivity curve = follow(CurveActivity.class);
        TextView location = (TextView) curve.findViewById(R.id.tv_location);
        waitUntil("the curve", () -> location.length() > 0);
        assertEquals("1201工作面上隅角", location.getText().toString());
        assertEquals("东峰一矿", ((TextView) curve.findViewById(R.id.tv_mine_name)).getText().toString());
        // The last half hour, a point a minute.
        LineDataSet set = (LineDataSet) ((LineChart) curve.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        // 31 points: thirty minutes at one a minute is 30 intervals, plus the starting point.
        assertEquals(31, set.getEntryCount());

        // A time that comes without its date is labelled whole.
        curve.setChartData(new Gson().fromJson(TIME_ONLY, CurveData.class));
        XAxis x = ((LineChart) curve.findViewById(R.id.chart)).getXAxis();
        assertEquals("10:05", x.getFormattedLabel(0));
    }

    /** A curve of one point whose time is given without the date. */
    public static final String TIME_ONLY = "{'mnl':{'x':['10:05'],'y':[{'mineName':'东峰一矿','unit':'%',"
            + "'data':[{'location':'1201工作面上隅角','monitorValue':[{'value':['10:05','0.37']}]}]}]}}";

    @Test
    public void webCurveAndItsRangeMenu() {
        RecyclerView list = openRealTime();
        row(list, 0).performClick();
        tapDialogRow("网页曲线");
        CurveWebActivity curve = follow(CurveWebActivity.class);
        WebView web = (WebView) curve.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        assertEquals("file:///android_asset/echarts/curve.html", page.getLastLoadedUrl());
        // Robolectric's WebView runs no page, so the callback is called by hand; the screen
        // answers it by loading its createChart call.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        waitUntil("the chart data", () -> page.getLastLoadedUrl().startsWith("javascript:createChart("));
        // The default range ends its call with false and no range code.
        assertTrue(page.getLastLoadedUrl().endsWith(",false)"));
        // The default range carries 31 x values, the same half hour as the native curve.
        assertEquals(31, chartData(page.getLastLoadedUrl()).getAsJsonObject("mnl").getAsJsonArray("x").size());

        // The hour item reloads with a call ending in ,true,'fd') and 61 x values: sixty minutes
        // at one a minute plus the start.
        shadowOf(curve).clickMenuItem(R.id.hour);
        waitUntil("the hour's data", () -> page.getLastLoadedUrl().endsWith(",true,'fd')"));
        JsonObject hour = chartData(page.getLastLoadedUrl());
        assertEquals(61, hour.getAsJsonObject("mnl").getAsJsonArray("x").size());
        assertEquals("1201工作面上隅角", hour.getAsJsonObject("mnl").getAsJsonArray("y").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("location").getAsString());

        // The current item brings back the call ending in false.
        shadowOf(curve).clickMenuItem(R.id.current);
        waitUntil("the current data", () -> page.getLastLoadedUrl().endsWith(",false)"));
    }

    /** The CurveData JSON handed to createChart. */
    static JsonObject chartData(String url) {
        // Strips the function name; what remains is the JSON followed by one of the two tails.
        String call = url.substring("javascript:createChart(".length());
        // Any URL not ending in ,false) is taken to end in ,true,'fd'): for
        // createChart({..},false) the end is the length minus 7, dropping ,false) to leave {..};
        // the other tail is 11 characters long.
        int end = call.endsWith(",false)") ? call.length() - ",false)".length() : call.length() - ",true,'fd')".length();
        // The remainder is parsed as one JSON object, whose mnl member holds the x and y arrays.
        return new JsonParser().parse(call.substring(0, end)).getAsJsonObject();
    }
}
