/*
 * Draws one sensor's readings as a line chart. onCreate reads the mine and sensor ids from the
 * intent extras, styles the chart and its axis formatters, then asks GasRealTimeCurvePresenter for
 * the curve. The result arrives in setChartData, which fills xStr and unit, both read by the axis
 * formatters at draw time. It then updates the existing dataset or creates a new one, and sets the
 * zoom, scroll position and Y range. Switch-type (kgl) data is redrawn as a step line by repeating
 * points.
 */
package com.telvotra.mobile.lrspms.ui.superviseonline.superviseenvironment.curve;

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

/**
 * 瓦斯实时曲线图
 */

public class GasRealTimeCurveActivity extends BaseActivity implements GasRealTimeCurveContract.View {
    /**
     * Injected through GasRealTimeCurveActivity_MembersInjector during initInject. onCreate calls
     * it, so injection must come first.
     */
    @Inject
    GasRealTimeCurvePresenter mPresenter;

    @Inject
    Dialog mDialog;

    LineChart mChart;
    TextView mTvMineName;
    TextView mTvMineNo;
    TextView mTvLocation;
    TextView mTvUpValue;
    TextView mTvDownValue;

    /**
     * One X label per data point, rebuilt on each setChartData call and read by the X-axis
     * formatter.
     */
    List<String> xStr;
    /**
     * Suffix for Y-axis labels, taken from the series. It is forced to empty for switch data.
     */
    private String unit;

    /**
     * Extra keys: a caller must put the ids under these names, or mineId and sensorId stay null.
     */
    public static String MINE_ID = "mineId";
    public static String SENSOR_ID = "sensorId";

    private String mineId;
    private String sensorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(R.layout.activity_curve, getString(R.string.curve_title));
        getBundleData();
        initView();
        initChart();
        // The ids are passed as read and may be null if the extras were missing.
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
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(getContext()))
                .build()
                .inject(GasRealTimeCurveActivity.this);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void notifyDataSetChanged() {

    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("无数据");
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);
        xAxis.setLabelRotationAngle(30);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so an axis value of 3.7 uses label 3.
                int index = (int) value;
                String result;
                // An empty list, or any index outside 0 to size-1, gives an empty label.
                if (xStr.size() > 0) {
                    if (index >= 0 && index < xStr.size()) {
                        if (index < xStr.size()) {
                            String dateStr = xStr.get(index);
                            // This keeps the text from the first space on, space included: "d
                            // 10:05" becomes " 10:05". Text with no space is kept whole.
                            result = dateStr.indexOf(" ") < 0 ? dateStr : dateStr.substring(dateStr.indexOf(" "));
                        } else {
                            result = "";
                        }
                    } else {
                        result = "";
                    }
                } else {
                    result = "";
                }

                return result;
            }
        });

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setLabelCount(8, false);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Groups thousands and keeps up to three decimals, so 1234.5 becomes "1,234.5",
                // followed by the unit when one is set.
                DecimalFormat format = new DecimalFormat("###,###,###,##0.###");
                return format.format(value) + (TextUtils.isEmpty(unit) ? "" : unit);
            }
        });
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // The isShowing check means a dialog that was never shown is not dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setChartData(CurveData curveBean) {

        // Analog data (mnl) wins over switch data (kgl) when both exist. kglBean stays null for
        // mnl, which selects the plain line below. Only the first Y series, get(0), is drawn.
        if (curveBean == null)
            return;
        CurveData.KglBean kglBean = null;
        CurveData.YBean yBean;
        List<String> xBean;
        if (curveBean.getMnl() != null) {
            kglBean = null;
            xBean = curveBean.getMnl().getX();
            yBean = curveBean.getMnl().getY().get(0);
        } else if (curveBean.getKgl() != null) {
            kglBean = curveBean.getKgl();
            xBean = curveBean.getKgl().getX();
            yBean = curveBean.getKgl().getY().get(0);
        } else {
            Log.e(Constants.APP_TAG, "GasRealTimeCurveActivity->setChartData,curveBean is null");
            return;
        }


        if (xBean == null || yBean == null) {
            Log.e(Constants.APP_TAG, "GasRealTimeCurveActivity->setChartData,xBean or yBean is null");
            return;
        }
        mTvMineName.setText(yBean.getMineName());
        // The location shown comes from the series' first data entry.
        mTvLocation.setText(yBean.getData().get(0).getLocation());

        unit = yBean.getUnit();

        List<Entry> values = new ArrayList<Entry>();
        xStr = new ArrayList<>();

        for (int i = 0; i < xBean.size(); i++) {
            xStr.add(xBean.get(i));
            // Point i pairs label i with monitor value i. The reading is element 1 of that value's
            // list, parsed as a float. The loop runs over xBean's length, so the monitor values
            // need at least that many entries, and text that is not a number throws
            // NumberFormatException.
            values.add(new BarEntry(i, Float.valueOf(yBean.getData().get(0).getMonitorValue().get(i).getValue().get(1))));

        }
        List<Entry> kglValues = new ArrayList<Entry>();
        // Builds a step line. Points (0,a),(1,b),(2,c) become (0,a),(1,a),(1,b),(2,b),(2,c): each
        // value is held flat until the next x, then jumps straight up or down.
        if (kglBean != null) { // 如果为开关量
            unit = "";
            for (int i = 0; i < values.size(); i++) {
                if (i == 0) {
                    kglValues.add(values.get(i));
                } else {
                    kglValues.add(new Entry(i, values.get(i - 1).getY()));
                    kglValues.add(values.get(i));
                }
            }
        }

        // When the chart already has a dataset, only its values are replaced, so the styling from
        // the first call stays.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            if (kglBean != null) {
                set1.setValues(kglValues);
            } else {
                set1.setValues(values);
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

            set1.setColor(Color.rgb(104, 241, 175));
            set1.setDrawValues(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            data.setValueTextSize(10f);

            // set data
            mChart.setData(data);
        }
        // Asks for one X label per point.
        mChart.getXAxis().setLabelCount(xStr.size());
        // The zoom is the point count over ten, so 50 points give a 5x horizontal zoom and show
        // about ten points across. It is applied on top of the current touch matrix. moveViewToX
        // then scrolls to the last point.
        float scale = (float) xBean.size() / 10;
        mChart.getViewPortHandler().getMatrixTouch().postScale(scale, 1F);
        mChart.moveViewToX(xBean.size() - 1);

        float yMin = mChart.getData().getYMin();
        float yMax = mChart.getData().getYMax();
        // A flat series, such as all 3s, would give the axis no span, so the maximum becomes 4.
        if (yMin == yMax) {
            yMax += 1;
        }

        // The left axis is pinned to the data's own range, so the line fills the chart's height.
        mChart.getAxisLeft().setAxisMinimum(yMin);
        mChart.getAxisLeft().setAxisMaximum(yMax);

        mChart.invalidate();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, because it is strongly held while get() runs.
        return new WeakReference<Context>(GasRealTimeCurveActivity.this).get();
    }
}
