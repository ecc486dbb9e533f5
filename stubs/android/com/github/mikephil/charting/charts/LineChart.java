/*
 * Stand-in for MPAndroidChart's LineChart: a view that keeps what it is given (data, axes, limit
 * lines, marker, no-data text, touch settings) and draws the whole data range plainly: the left
 * axis labels, the x labels (as many as fit), the limit lines and each data set as a polyline in
 * its colour, or the no-data text when there is nothing to draw. Touching shows the marker over
 * the nearest point. Zooming, dragging and the touch matrix are kept but not applied.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * MPAndroidChart's LineChart derives from ViewGroup through BarLineChartBase and Chart, but this
 * stub is a plain View. It never draws the description, the legend or the right axis, all of which
 * the library draws by default.
 */
public class LineChart extends View {

    private LineData mData;
    /**
     * The no-data text starts empty here, whereas MPAndroidChart starts with a default message of
     * its own.
     */
    private String mNoDataText = "";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private MarkerView mMarker;
    private Entry mHighlighted;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground;
    private float mViewX;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    // The plot area and value ranges of the last drawing, used to map touches.
    private float mLeft, mTop, mRight, mBottom;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        mHighlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Kept only: the whole range is always drawn. */
    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    private float px(float dp) {
        return dp * mDensity;
    }

    private float toX(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float toY(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(px(10));
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax == mXMin) {
            mXMax = mXMin + 1;
        }
        float dataYMin = mData.getYMin();
        float dataYMax = mData.getYMax();
        // With no custom minimum, the axis here starts at the lowest value. MPAndroidChart also
        // leaves its space-bottom share below it, which is 10% of the range by default.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataYMin;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum()
                : dataYMax + (dataYMax - dataYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }

        // Plot area: room on the left for the y labels, below for the (turned) x labels.
        int yLabelCount = Math.max(mAxisLeft.getLabelCount(), 2);
        float yLabelWidth = 0;
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < yLabelCount; i++) {
                float value = mYMin + (mYMax - mYMin) * i / (yLabelCount - 1);
                yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(value)));
            }
        }
        mLeft = getPaddingLeft() + px(8) + yLabelWidth;
        mTop = getPaddingTop() + px(12);
        mRight = getWidth() - getPaddingRight() - px(12);
        mBottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? px(40) : px(8));
        if (mRight <= mLeft || mBottom <= mTop) {
            return;
        }

        mPaint.setStrokeWidth(px(1));
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
        canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);

        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yLabelCount; i++) {
                float value = mYMin + (mYMax - mYMin) * i / (yLabelCount - 1);
                float y = toY(value);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mLeft - px(4), y + px(3), mPaint);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(mLeft, y, mRight, y, mPaint);
                }
            }
        }

        if (mXAxis.isEnabled()) {
            drawXLabels(canvas);
        }

        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(px(1.5f));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(toX(e.getX()), toY(e.getY()));
                } else {
                    path.lineTo(toX(e.getX()), toY(e.getY()));
                }
            }
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }

        if (mMarker != null && mHighlighted != null) {
            mMarker.refreshContent(mHighlighted);
            mMarker.draw(canvas, toX(mHighlighted.getX()), toY(mHighlighted.getY()));
        }
    }

    /** Labels at whole steps of the granularity, spaced so that at most the label count fit. */
    private void drawXLabels(Canvas canvas) {
        int fit = Math.max(1, (int) ((mRight - mLeft) / px(56)));
        int count = Math.max(1, Math.min(mXAxis.getLabelCount(), fit));
        float step = count > 1 ? (mXMax - mXMin) / (count - 1) : (mXMax - mXMin);
        float granularity = mXAxis.getGranularity();
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float value = mXMin; value <= mXMax + step / 1000f; value += step) {
            float x = toX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
                mPaint.setColor(Color.DKGRAY);
            }
            canvas.save();
            canvas.rotate(-mXAxis.getLabelRotationAngle(), x, mBottom + px(12));
            canvas.drawText(mXAxis.getFormattedLabel(value), x + px(4), mBottom + px(12), mPaint);
            canvas.restore();
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = toY(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(px(line.getLineWidth()));
            mPaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mLeft, y);
            path.lineTo(mRight, y);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(line.getTextColor());
            mPaint.setTextSize(px(line.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), mRight, y - px(4), mPaint);
            mPaint.setTextSize(px(10));
        }
    }

    /** A touch highlights the point nearest to it across the data sets; the marker shows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0 || mRight <= mLeft) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dx = toX(e.getX()) - event.getX();
                    float dy = toY(e.getY()) - event.getY();
                    float distance = dx * dx + dy * dy;
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                    }
                }
            }
            mHighlighted = nearest;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
        }
        return true;
    }
}
