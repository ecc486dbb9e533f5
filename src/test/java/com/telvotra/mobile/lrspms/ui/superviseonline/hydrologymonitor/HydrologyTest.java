/*
 * Checks the hydrology screens: the real-time list for the default and a picked mine, the curve a
 * row opens, and the history over one chosen day and over an empty future range. The history test
 * pages through the rows with scrolls, twenty at a time, until the count reaches four stations
 * times the hours of that day. One more scroll must then show no dialog and add no toast. hoursOf
 * and pickDay are local helpers; the list, row and pick steps come from MonitorTestBase.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.model.bean.HydrologySensor;
import com.telvotra.mobile.lrspms.ui.superviseonline.SecondMenuActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve.HydrologyRealTimeCurveActivity;
import com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.MonitorTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hydrology real-time list (its default mine is the first of the hydrology tree,
 * 东峰一矿, with four stations), the history over chosen dates and the curve a row opens.
 */
public class HydrologyTest extends MonitorTestBase {

    @Test
    public void realTimeOfThePickedMineAndRowsOpenTheCurve() {
        HydrologyActivity screen = openFromMenu(SecondMenuActivity.DATA_TYPE_HYDROLOGY, "水文实时数据", HydrologyActivity.class);
        RecyclerView list = list(screen);
        // Four rows, one per station of the default mine.
        awaitRows(list, 4);
        assertEquals("东峰一矿", text(screen, R.id.btn_mine));
        // Rows: location, time, type, value.
        assertEquals("中央水仓", texts(row(list, 0)).get(0));
        // Columns 2 and 3 hold the type and the value, the value with its unit appended.
        assertEquals(Arrays.asList("水位", "3.1m"), texts(row(list, 0)).subList(2, 4));

        // Picking another mine reloads the list; its second row is the 涌水量 one tapped below.
        pick(screen, R.id.btn_mine, "南川二矿");
        awaitRows(list, 4);
        assertEquals(Arrays.asList("涌水量", "136.15m³/h"), texts(row(list, 1)).subList(2, 4));

        row(list, 1).performClick();
        HydrologyRealTimeCurveActivity curve = follow(HydrologyRealTimeCurveActivity.class);
        // The curve's title names the type of the tapped row.
        assertEquals("实时曲线（涌水量）", curve.getSupportActionBar().getTitle().toString());
        TextView location = (TextView) curve.findViewById(R.id.tv_location);
        waitUntil("the curve", () -> location.length() > 0);
        assertEquals("主排水泵房", location.getText().toString());
        assertEquals("南川二矿", ((TextView) curve.findViewById(R.id.tv_mine_name)).getText().toString());
        // Five days, a point every two hours, and the five days' mean as a limit line.
        LineChart chart = (LineChart) curve.findViewById(R.id.chart);
        // 61 points: five days at one point every two hours is 120 / 2 = 60 intervals, plus the
        // starting point.
        assertEquals(61, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntryCount());
        assertTrue(chart.getAxisLeft().getLimitLines().get(0).getLabel().startsWith("五日均值："));

        // A time that comes without its date is labelled whole.
        curve.setChartData(new Gson().fromJson("{'legendData':['主排水泵房'],'unit':'m³/h',"
                + "'seriesData':[{'specialDataDtos':[{'datas':['10:05','136.15']}]}]}", HydrologySensor.class));
        assertEquals("10:05", chart.getXAxis().getFormattedLabel(0));
    }

    @Test
    public void historyOverADayPagesToTheEndAndAnEmptyRangeSaysSo() {
        HydrologyActivity screen = openFromSupervise(R.id.btn_hydrology_monitor, "历史数据", HydrologyActivity.class);
        RecyclerView list = list(screen);
        // The history opens on today's data; that query must end, its dialog closed, before dates
        // are picked.
        waitUntil("today's rows", () -> !screen.mDialog.isShowing());

        // One whole day: its hours (24, or 23/25 when the clocks change) of the four stations.
        Calendar day = Calendar.getInstance();
        // Three days back gives a whole day already in the past.
        day.add(Calendar.DAY_OF_MONTH, -3);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        pickDay(screen, R.id.btn_start_time, day);
        pickDay(screen, R.id.btn_end_time, day);
        screen.findViewById(R.id.btn_query).performClick();
        // The first page holds twenty rows.
        awaitRows(list, 20);
        assertEquals("中央水仓", texts(row(list, 0)).get(0));
        assertTrue(texts(row(list, 0)).get(1).startsWith(date));
        // Example: a 24-hour day gives 4 × 24 = 96 rows; a day the clocks move forward, 4 × 23 =
        // 92.
        int all = 4 * hoursOf(day);
        // Each scroll asks for twenty more: with 96 rows the loop awaits 40, 60, 80, then min(100,
        // 96) = 96, and stops at 120, which is not below 116.
        for (int rows = 40; rows < all + 20; rows += 20) {
            scrollToEnd(list);
            awaitRows(list, Math.min(rows, all));
        }
        // With every row in, a further scroll must neither show the loading dialog nor raise a
        // toast, so the toast count is taken before it.
        int toasts = toastCount();
        scrollToEnd(list);
        assertFalse(screen.mDialog.isShowing());
        assertEquals(toasts, toastCount());

        // A range in the future holds nothing.
        day.add(Calendar.DAY_OF_MONTH, 5);
        pickDay(screen, R.id.btn_start_time, day);
        pickDay(screen, R.id.btn_end_time, day);
        screen.findViewById(R.id.btn_query).performClick();
        // An empty range is reported by a toast, not by rows.
        waitUntil("the empty result said", () -> "无更多数据".equals(latestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(screen.mDialog.isShowing());
    }

    /**
     * Counts the hours between two local midnights instead of assuming 24, so the expected row
     * count holds on days the clocks change; the clone leaves the caller's Calendar untouched.
     */
    private static int hoursOf(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        // 3600000 ms is one hour; a 23-hour day gives 82800000 / 3600000 = 23.
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 3600000L);
    }

    private static void pickDay(HydrologyActivity screen, int button, Calendar day) {
        // Calendar.MONTH is zero-based and is passed on as it stands.
        screen.findViewById(button).performClick();
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
