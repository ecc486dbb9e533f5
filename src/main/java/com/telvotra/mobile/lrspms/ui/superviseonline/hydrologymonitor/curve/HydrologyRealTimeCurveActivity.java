/*
 * Shows one hydrology sensor's readings as a scrollable line chart, with a dashed line at their
 * mean. onCreate reads the mine and sensor strings from the launching intent, sets up the chart
 * and then asks the presenter to query. The presenter later calls setChartData on the main thread
 * with the response. setChartData fills the fields xStr and unit, which the axis formatters read
 * again on every redraw, then builds or refreshes the data set, scrolls to the newest point and
 * fixes the y-axis range to the data.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.hydrologymonitor.curve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.common.views.MyMarkerView;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.bean.HydrologySensor;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class HydrologyRealTimeCurveActivity extends BaseActivity implements HydrologyRealTimeCurveContract.View {
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_no)
    TextView mTvMineNo;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @Inject
    HydrologyRealTimeCurvePresenter mPresenter;
    @Inject
    Dialog mDialog;
    /**
     * Keys for the intent extras; a caller must put strings under these keys, and getBundleData
     * reads them back.
     */
    public static String MINE_ID = "mineId";
    public static String MINE_NAME = "mineName";
    public static String SENSOR_ID = "sensorId";
    public static String SENSOR_TYPE_NAME = "sensorTypeName";

    private String mineId;
    private String mineName;
    private String sensorId;
    private String sensorTypeName;
    /**
     * One x-axis label per point: index i labels the entry at x = i. A new list replaces it on
     * each setChartData call.
     */
    List<String> xStr;
    /**
     * Appended to every left-axis label; a null or empty unit adds nothing.
     */
    private String unit;

    @Override
    public void initInject() {
        // Fills mPresenter and mDialog, so it has to run before onCreate issues the query.
        DaggerActivityComponent.builder().applicationComponent(((MyApplication) getApplication()).getApplicationComponent()).activityModule(new ActivityModule(getContext())).build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return new WeakReference<Context>(this).get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the extras must be read before the title and the query use
        // sensorTypeName, and the axes must be set up before any data arrives.
        initToolbar(R.layout.activity_hydrology_curve, getString(R.string.curve_title));
        getBundleData();
        initView();
        initChart();
        setBaseTitle("实时曲线（" + sensorTypeName + "）");
        // The result comes back asynchronously through setChartData, not as a return value.
        mPresenter.queryCurveData(mineId, sensorId, sensorTypeName);
    }

    /**
     * Any missing extra leaves its field null; a null sensorTypeName then shows as "null" in the
     * title through string concatenation.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mineId = bundle.getString(MINE_ID);
                mineName = bundle.getString(MINE_NAME);
                sensorId = bundle.getString(SENSOR_ID);
                sensorTypeName = bundle.getString(SENSOR_TYPE_NAME);
            }
        }
    }

    private void initView() {
    }


    /**
     * 初始化LineChart
     */
    private void initChart() {
        mChart.getDescription().setEnabled(false);
        //无数据时显示的文字
        mChart.setNoDataText("无数据");

        //不绘制网格背景
        mChart.setDrawGridBackground(false);
        //触摸
        mChart.setTouchEnabled(true);
        //拖拽
        mChart.setDragEnabled(true);
        //缩放
        mChart.setScaleEnabled(false);

        //启动缩放手势
        mChart.setPinchZoom(true);
        //禁止双击缩放
        mChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Steps of 1 keep each label on a whole index; fractional steps would truncate to the same
        // index and repeat a label.
        xAxis.setGranularity(1f);//设置最小间隔 防止重复
        xAxis.setLabelCount(10, false);
        xAxis.setLabelRotationAngle(30);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so 2.7 reads xStr[2]. An index outside the list gives an
                // empty label.
                int i = (int) value;
                String s = "";
                if (xStr.size() > 0 && i >= 0 && i < xStr.size()) {
                    s = xStr.get(i);
                    // Keeps the text from the first space onward, including the space, so a label
                    // "A B" shows as " B". A label with no space is shown whole.
                    s = s.substring(Math.max(0, s.indexOf(" ")));
                }
                return s;
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Keeps up to three decimals and groups thousands with the default locale's
                // symbols; in an English locale 12345.6789 becomes "12,345.679" before the unit is
                // added.
                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.###");
                String format = decimalFormat.format(value);
                return format + (TextUtils.isEmpty(unit) ? "" : unit);
            }
        });
        //设置Y轴显示在外侧
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        //标记视图
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setChartData(HydrologySensor sensor) {
        if (sensor != null) {
            mTvMineName.setText(mineName);
            // The location label is the first legend entry.
            mTvLocation.setText(sensor.getLegendData().get(0));
            unit = sensor.getUnit();
            ArrayList<Entry> values = new ArrayList<Entry>();
            xStr = new ArrayList<>();
            // Only the first series is plotted. In each row of that series, datas[0] is the x
            // label and datas[1] is the numeric reading as text.
            List<HydrologySensor.SeriesDataBean.DataDtos> datas = sensor.getSeriesData().get(0).getSpecialDataDtos();
            float sum = 0;
            for (int i = 0; i < datas.size(); i++) {
                List<String> data = datas.get(i).getDatas();
                xStr.add(data.get(0));
                // The row index becomes the x value, so x runs 0..n-1 in step with xStr. A reading
                // that is not a number makes Float.parseFloat throw NumberFormatException.
                values.add(new BarEntry(i, Float.parseFloat(data.get(1))));
                sum += Float.parseFloat(data.get(1));
            }

            //计算算数平均值
            float average = sum / datas.size();
            // A later call reuses the existing data set so its styling is kept and only the values
            // change; the first call creates and styles the set.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                LineDataSet set1;
                //创建一个数据集
                set1 = new LineDataSet(values, "");
                //不绘制图标
                set1.setDrawIcons(false);
                //设置折线颜色
                set1.setColor(Color.rgb(104, 241, 175));
                //不显示数值
                set1.setDrawValues(false);

                //创建一个数据集的数据对象
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                //添加数据集
                dataSets.add(set1);
                //创建一个折线的数据对象
                LineData data = new LineData(dataSets);
                //文字大小
                data.setValueTextSize(10f);

                //创建好的数据对象传入视图中
                mChart.setData(data);
            }
            // One label for each point.
            mChart.getXAxis().setLabelCount(xStr.size());
            // Example: 30 points give a scale of 3.0, so about ten points fit the width at once;
            // 10 points give 1.0.
            float scaleX = xStr.size() / 10f;

            mChart.getViewPortHandler().getMatrixTouch().postScale(scaleX, 0);
            // Scrolls to the last index so the newest readings are in view.
            mChart.moveViewToX(xStr.size() - 1);
            addLimitLine(average);
            float minimum = mChart.getData().getYMin();
            float maximum = mChart.getData().getYMax();
            // If all readings are equal, min and max would be the same value. Raising max by one
            // gives a usable range, for example 5..6.
            if (minimum == maximum) {
                maximum++;
            }
            // Fixed bounds follow the current data, so each call resets them.
            mChart.getAxisLeft().setAxisMinimum(minimum);
            mChart.getAxisLeft().setAxisMaximum(maximum);
            mChart.invalidate();
        }

    }


    /**
     * 添加限制线
     */
    private void addLimitLine(float average) {
        // Rounds the mean to two decimals before using it, so 12.3456 becomes 12.35. The label
        // shows the same rounded value. The text is written with a decimal point whatever the
        // device's language, so Float.valueOf can read it back.
        float value = Float.valueOf(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(average));//这里添加限制线的值

        // The label shows the rounded float as Java prints it, e.g. 12.35. A mean below 1 formats
        // as ".50" and still parses as 0.5.
        LimitLine ll1 = new LimitLine(value, "五日均值：" + value);
        ll1.setLineWidth(1f); //线宽
        ll1.setTextSize(10f); //字体
        ll1.setLineColor(Color.parseColor("#ff99cc00"));// 限制线的颜色
        ll1.setTextColor(Color.parseColor("#ff99cc00")); //文字的颜色
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.enableDashedLine(5f, 3f, 0f); //虚线格式
        ll1.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();

        // 限制线绘制在图层后面
        leftAxis.setDrawLimitLinesBehindData(true);
        // 去除之前的限制线
        leftAxis.removeAllLimitLines();
        // 添加新的限制线
        leftAxis.addLimitLine(ll1);
    }

    /**
     * Does nothing; chart refreshes happen inside setChartData.
     */
    @Override
    public void notifyDataSetChanged() {
    }
}
