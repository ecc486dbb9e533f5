/*
 * Shows one sensor's monitoring curve as a line chart. onCreate reads the mine and sensor ids from
 * the launching intent, configures the chart and asks CurvePresenter for the data. The presenter
 * answers through setChartData. setChartData picks one series from the CurveData response and
 * fills xStr and unit, which the axis formatters read. It then loads or replaces the chart's
 * single data set. When only the getKgl series is present, the points are drawn as steps and no
 * unit is shown. The presenter shows and hides the injected dialog around each request.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.safemonitor.curve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.telvotra.mobile.lrspms.model.bean.CurveData;
import com.telvotra.mobile.lrspms.util.Constants;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CurveActivity extends BaseActivity implements CurveContract.View {

    @Inject
    CurvePresenter mPresenter;

    @Inject
    Dialog mDialog;


    /**
     * These are the intent extra keys for the mine id and sensor id strings. A missing extra
     * leaves its field null, and the null is passed as is to the query.
     */
    public static String MINE_ID = "mineId";
    public static String SENSOR_ID = "sensorId";

    LineChart mChart;
    TextView mTvMineName;
    TextView mTvMineNo;
    TextView mTvLocation;
    TextView mTvUpValue;
    TextView mTvDownValue;

    private String sensorId;
    private String mineId;
    private String unit;

    /**
     * Holds the raw x labels of the current data, indexed by entry x and read by the x-axis
     * formatter. It is rebuilt on every data load.
     */
    List<String> xStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_curve, getString(R.string.curve_title));
        getBundleData();
        initView();
        // initChart dereferences mChart, so the views must already be bound here. The formatters
        // and marker are in place before any data arrives.
        initChart();

        mPresenter.queryCurveData(mineId, sensorId);
    }

    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mineId = bundle.getString(MINE_ID);
                sensorId = bundle.getString(SENSOR_ID);
            }
        }
    }

    private void initView() {
    }

    @Override
    public void initInject() {
        // Builds the activity component on top of the application's component. inject(this) sets
        // mPresenter and mDialog, which must be set before onCreate calls the query.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build().inject(this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    private void initChart() {
        // no description text
        mChart.getDescription().setEnabled(false);

        // 没有数据文字
        mChart.setNoDataText("无数据");

        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);

        //x轴相关
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole indices, so each label maps to exactly one
        // xStr element.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10); //设置X轴上label的个数
        xAxis.setLabelRotationAngle(30);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated to an index. For xStr ["d1 09:00", "d1 09:05"] and value
                // 1.0, the label is " 09:05": the text from the first space on, with the space
                // kept. An index outside the list gives an empty label.
                int v = (int) value;

                if (xStr.size() > 0 && v >= 0 && v < xStr.size()) {
                    String s = xStr.get(v);
                    int index = s.indexOf(" ");
                    return index < 0 ? s : s.substring(index);
                } else {
                    return "";
                }
            }
        });

        //y轴相关
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setLabelCount(10, false);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Groups thousands and keeps at most three decimals, so 1234.5 with unit "m"
                // becomes "1,234.5m".
                DecimalFormat df = new DecimalFormat("###,###,###,##0.###");
                return df.format(value) + (TextUtils.isEmpty(unit) ? "" : unit);
            }
        });
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);

        //legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        mChart.getAxisRight().setEnabled(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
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
        // The presenter calls this after onNext and again in onComplete. The isShowing check makes
        // the second call do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void setChartData(CurveData curveBean) {
        if (curveBean != null) {
            CurveData.KglBean kglBean = null;
            List<String> xBean;
            CurveData.YBean yBean;

            // The getMnl series wins when both series are present. kglBean stays null for it,
            // which later selects plain lines and keeps the unit.
            if (curveBean.getMnl() != null) {
                xBean = curveBean.getMnl().getX();
                // Only the first Y series is drawn, and only its first data item further down. An
                // empty list throws here.
                yBean = curveBean.getMnl().getY().get(0);
            } else if (curveBean.getKgl() != null) {
                kglBean = curveBean.getKgl();
                xBean = curveBean.getKgl().getX();
                yBean = curveBean.getKgl().getY().get(0);
            } else {
                Log.e(Constants.APP_TAG, "CurveActivity->setChartData,curveBean is null");
                return;
            }

            if (xBean == null || yBean == null) {
                Log.e(Constants.APP_TAG, "CurveActivity->setChartData,xBean or yBean is null");
                return;
            }

            mTvMineName.setText(yBean.getMineName());
            mTvLocation.setText(yBean.getData().get(0).getLocation());

            unit = yBean.getUnit();

            ArrayList<Entry> values = new ArrayList<>();
            xStr = new ArrayList<>();

            // Label i pairs with monitor value i, so the monitor value list must be at least as
            // long as xBean. The plotted number is the second string of each value, and
            // Float.valueOf throws NumberFormatException if that string is not numeric.
            for (int i = 0; i < xBean.size(); i++) {
                xStr.add(xBean.get(i));

                values.add(new BarEntry(i, Float.valueOf(yBean.getData().get(0).getMonitorValue().get(i).getValue().get(1))));
            }

            if (kglBean != null) {
                unit = "";
            }

            // switch values are drawn as steps: the previous value is repeated at each x before the new one
            ArrayList<Entry> kglValues = new ArrayList<>();
            if (kglBean != null) {
                // Points (0,3), (1,5), (2,4) become (0,3), (1,3), (1,5), (2,5), (2,4). That is
                // 2n-1 entries for n points, so each change shows as a vertical jump at its own x.
                for (int i = 0; i < values.size(); i++) {
                    if (i == 0) {
                        kglValues.add(values.get(i));
                    } else {
                        kglValues.add(new Entry(i, values.get(i - 1).getY()));
                        kglValues.add(values.get(i));
                    }
                }
            }

            // A chart that already holds a data set keeps its styling. Only the entries are
            // swapped, and both the data and the chart recompute.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                LineDataSet set = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                if (kglBean != null) {
                    set.setValues(kglValues);
                } else {
                    set.setValues(values);
                }
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1;

                if (kglBean != null) {
                    set1 = new LineDataSet(kglValues, "");
                } else {
                    set1 = new LineDataSet(values, "");
                }

                set1.setDrawIcons(false);
                set1.setDrawValues(false);
                set1.setColor(Color.rgb(104, 241, 175));

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets

                // create a data object with the data sets
                LineData lineData = new LineData(dataSets);

                lineData.setValueTextSize(10f);

                mChart.setData(lineData);
            }

            mChart.getXAxis().setLabelCount(xStr.size());

            // Multiplies the current touch matrix horizontally by size/10, so about ten points
            // fill the view. For example, 30 points give a zoom of 3 and 5 points give 0.5.
            float xRatio = (float) xBean.size() / 10;
            mChart.getViewPortHandler().getMatrixTouch().postScale(xRatio, 1);
            mChart.moveViewToX(xBean.size() - 1);

            float yMin = mChart.getData().getYMin();
            float yMax = mChart.getData().getYMax();

            // A flat series, for example all values 2, would give a zero span. Raising the maximum
            // makes the axis run from 2 to 3.
            if (yMin == yMax) {
                yMax += 1;
            }

            mChart.getAxisLeft().setAxisMinimum(yMin);
            mChart.getAxisLeft().setAxisMaximum(yMax);
            mChart.invalidate();

        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter uses for the network check and for
        // toasts.
        return new WeakReference<Context>(this).get();
    }
}
